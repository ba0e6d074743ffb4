/*
 * The start (README): runs the app in its host, Robolectric, against the feed stand-in in
 * stubs/feed/ (another folder with -Dfeed.dir=...), waits until both tabs have loaded, prints what
 * the screen shows and writes a PNG of the window for each tab under target/.
 * Run by `mvn test -Dtest=AppLauncher`; the plain test run leaves it out.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mix.MixFragment;
import app.quotes.BlackFragment;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import miroria.applikab.motivation.MainActivity;
import miroria.applikab.motivation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        AppHost.start(new File(System.getProperty("feed.dir", "stubs/feed")));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.TabPagerAdapter pages = (MainActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        MixFragment grid = (MixFragment) pages.getItem(0);
        BlackFragment quotes = (BlackFragment) pages.getItem(1);
        // The result is ignored, so after 10 s the launcher goes on and reports whatever is shown,
        // placeholders included.
        AppHost.runUntil(() -> grid.adapter != null && quotes.adapter != null && thumbnailsShown(grid.recyclerView));

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        System.out.println("Toolbar title: \"" + activity.getSupportActionBar().getTitle() + "\"");
        System.out.println("Tab 1: " + tabs.getTabAt(0).getText() + ", " + (grid.adapter == null ? "placeholder" : "grid:"));
        for (int i = 0; i < grid.recyclerView.getChildCount(); i++) {
            boolean shown = ((ImageView) grid.recyclerView.getChildAt(i).findViewById(R.id.img)).getDrawable() != null;
            System.out.println("  " + grid.items.get(i).thumbUrl + (shown ? " (loaded)" : " (not loaded)"));
        }
        capture(activity, "target/app-tab1.png");

        activity.viewPager.setCurrentItem(1, false);
        AppHost.runUntil(() -> quotes.recyclerView.getChildCount() > 0 || quotes.adapter == null);
        System.out.println("Tab 2: " + tabs.getTabAt(1).getText() + ", " + (quotes.adapter == null ? "placeholder" : "quotes:"));
        for (int i = 0; i < quotes.recyclerView.getChildCount(); i++) {
            System.out.println("  " + ((TextView) quotes.recyclerView.getChildAt(i).findViewById(R.id.quotesTextText)).getText());
        }
        capture(activity, "target/app-tab2.png");
    }

    private static boolean thumbnailsShown(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.img)).getDrawable() == null) {
                return false;
            }
        }
        return grid.getChildCount() > 0;
    }

    private static void capture(MainActivity activity, String path) throws Exception {
        // Lets the tab switch and Picasso's fade-in finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        // Under the NATIVE graphics mode the canvas really renders pixels, so the PNG shows the
        // laid-out window.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + path);
    }
}
