/*
 * Runs MainActivity under Robolectric against feed files that FeedServer serves, and checks both
 * tabs (the image grid and the quote list) and the taps that open their detail screens. Each test
 * first calls launch with a feed folder, and stopFeed shuts the servers afterwards. Answers arrive
 * through the main looper, so every check first waits with AppHost.runUntil.
 */
package miroria.applikab.motivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.mix.MixFragment;
import app.quotes.BlackFragment;

import com.android.volley.RequestQueue;

import host.AppHost;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import miroria.applikab.motivation.mix.Details;
import miroria.applikab.motivation.quotesText.quotesText_Details;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quotesdata.FeedServer;

/** The two tabs, fed by the stand-in from stubs/feed/ or a test's own folder. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Set by launch, which every test must call first: stopFeed dereferences feed, so a test
     * without launch fails in its teardown.
     */
    private FeedServer feed;
    private MainActivity activity;
    private MixFragment grid;
    private BlackFragment quotes;

    /**
     * The feed starts, and Picasso is reset, before the activity is built. That way whatever the
     * activity and its fragments request during setup already goes to this feed.
     */
    private void launch(String feedFolder) throws Exception {
        feed = AppHost.start(new File(feedFolder));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The casts fix the tab order, with the grid fragment at 0 and the quote fragment at 1;
        // any other order fails here with a ClassCastException.
        MainActivity.TabPagerAdapter pages = (MainActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        grid = (MixFragment) pages.getItem(0);
        quotes = (BlackFragment) pages.getItem(1);
    }

    @After
    public void stopFeed() throws Exception {
        feed.stop();
    }

    private ImageView thumbnail(int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // first wait until the grid has enough children.
        return grid.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img);
    }

    /** Whether the queue's requests are all delivered: cancelAll's filter sees those under way and cancels none. */
    private static boolean delivered(RequestQueue queue) {
        AtomicInteger underWay = new AtomicInteger();
        // Volley's cancelAll hands each request the queue still holds to this filter. Answering
        // false cancels nothing, so only the count is taken.
        queue.cancelAll(request -> {
            underWay.incrementAndGet();
            return false;
        });
        return underWay.get() == 0;
    }

    private void assertBothPlaceholdersStay() throws Exception {
        // Waiting until both queues are empty means the bad entry or the 404 has been handled, so
        // the checks below can't pass just because no answer has come yet.
        assertTrue(AppHost.runUntil(() -> delivered(grid.requestQueue) && delivered(quotes.requestQueue)));
        assertNull(grid.recyclerView.getAdapter());
        assertNull(quotes.recyclerView.getAdapter());
        assertEquals(View.VISIBLE, grid.shimmer.getVisibility());
        assertEquals(View.VISIBLE, quotes.shimmer.getVisibility());
        assertEquals(View.GONE, grid.recyclerView.getVisibility());
        assertEquals(View.GONE, quotes.recyclerView.getVisibility());
    }

    @Test
    public void gridShowsTheThumbnailsInTwoColumns() throws Exception {
        launch("stubs/feed");
        // A row appears once the list is set, but its image only once Picasso delivers it, so the
        // test waits for both.
        assertTrue(AppHost.runUntil(() -> grid.recyclerView.getChildCount() > 0 && thumbnail(0).getDrawable() != null));
        assertEquals(3, grid.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, grid.shimmer.getVisibility());
        assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
    }

    @Test
    public void tappingAThumbnailShowsItsFullImage() throws Exception {
        launch("stubs/feed");
        // Position 1 needs two laid-out rows; the click goes to the thumbnail's parent view, not
        // to the image.
        assertTrue(AppHost.runUntil(() -> grid.recyclerView.getChildCount() > 1));
        ((View) thumbnail(1).getParent()).performClick();
        // Robolectric records startActivity instead of running it, so the intent is read back and
        // the Details screen is built from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Details.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://quotes-data.example/images/full2.png", intent.getStringExtra("img"));

        // Building with that intent passes the "img" extra on, so the full image is fetched
        // through the plain http proxy.
        ImageView image = Robolectric.buildActivity(Details.class, intent).setup().get().findViewById(R.id.detailsImage);
        assertTrue(AppHost.runUntil(() -> image.getDrawable() != null));
        // The full images are 96 px wide, the thumbnails 48.
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void listShowsTheQuoteTexts() throws Exception {
        launch("stubs/feed");
        assertTrue(AppHost.runUntil(() -> quotes.recyclerView.getChildCount() == 3));
        TextView first = quotes.recyclerView.getChildAt(0).findViewById(R.id.quotesTextText);
        assertEquals("Start where you are.", first.getText().toString());
        assertEquals(View.GONE, quotes.shimmer.getVisibility());
        assertEquals(View.VISIBLE, quotes.recyclerView.getVisibility());
    }

    @Test
    public void tappingACardShowsItsQuote() throws Exception {
        launch("stubs/feed");
        assertTrue(AppHost.runUntil(() -> quotes.recyclerView.getChildCount() == 3));
        quotes.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(quotesText_Details.class.getName(), intent.getComponent().getClassName());

        TextView text = Robolectric.buildActivity(quotesText_Details.class, intent).setup().get().findViewById(R.id.quotesTextDetails);
        assertEquals("Small steps every day add up.", text.getText().toString());
    }

    @Test
    public void anEntryMissingAKeyLeavesThePlaceholders() throws Exception {
        // In src/test/feed-bad one entry lacks a key, and neither tab may show a partial list.
        launch("src/test/feed-bad");
        assertBothPlaceholdersStay();
    }

    @Test
    public void aFailedRequestLeavesThePlaceholders() throws Exception {
        // A folder without the feed: both requests answer 404.
        launch("target/no-feed");
        assertBothPlaceholdersStay();
    }
}
