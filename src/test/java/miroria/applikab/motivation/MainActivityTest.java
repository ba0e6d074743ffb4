/*
 * Tests MainActivity's frame around the two tabs: the title and tabs, the offline warning, the
 * exit confirmation on back, and the three menu items for rating, sharing and about. Each test
 * builds a fresh activity through launch. Dialogs are checked with shownDialog and answered with
 * click, and started activities are read back as recorded intents rather than run.
 */
package miroria.applikab.motivation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import app.mix.MixFragment;
import app.quotes.BlackFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs create, start, resume and makes the activity visible, so a dialog shown while the
     * activity starts is already there when the test looks.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(AlertDialog dialog, int button) {
        // The dialog button hands its work (the listener and the dismiss) to the main looper as
        // messages. Robolectric runs these only when told, so idle runs them before the
        // assertions.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog shownDialog(String title, String message) {
        // Takes the latest dialog, so it must be called right after the step that shows it. It
        // also requires the dialog to be non-cancelable, so back or an outside touch can't close
        // it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void launchShowsTheTwoTabsUnderAnEmptyTitle() {
        MainActivity activity = launch();
        assertEquals("", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Tab 0 is labelled Black but holds MixFragment, the image grid; tab 1 is labelled White
        // and holds BlackFragment, the quotes.
        assertEquals("Black", tabs.getTabAt(0).getText());
        assertEquals("White", tabs.getTabAt(1).getText());
        MainActivity.TabPagerAdapter pages = (MainActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        assertTrue(pages.getItem(0) instanceof MixFragment);
        assertTrue(pages.getItem(1) instanceof BlackFragment);
        // With a network, no offline warning.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineWarningCloseFinishesTheApp() {
        // Robolectric reports an active network by default, which is why the first test sees no
        // dialog; clearing it before launch makes the activity find none.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        AlertDialog dialog = shownDialog("NO INTERNET CONNECTION", "PLEASE TURN ON INTERNET CONNECTION");
        assertEquals("close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Close is the only way out of this non-cancelable warning, and it must end the activity,
        // not just dismiss the dialog.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksFirstAndOnlyYesLeaves() {
        MainActivity activity = launch();
        // The negative answer only dismisses the dialog, so the activity keeps running and a
        // second back must ask again.
        activity.onBackPressed();
        AlertDialog dialog = shownDialog("Motivational Quotes", "Are you want to close app?");
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(shownDialog("Motivational Quotes", "Are you want to close app?"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreApp() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.item1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // By default Robolectric resolves every intent, so the market: link counts as handled and
        // is started directly.
        assertEquals("market://details?id=miroria.applikab.motivation", intent.getDataString());
    }

    @Test
    public void rateFallsBackToTheStorePageWhenNothingHandlesMarket() {
        MainActivity activity = launch();
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // nothing resolves. Only the https store page is registered, so the market: intent fails
        // and the activity must fall back to that page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=miroria.applikab.motivation"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(page, new ResolveInfo());
        shadowOf(activity).clickMenuItem(R.id.item1);
        assertEquals(page.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersTheLinkInAChooser() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.item2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share by", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=miroria.applikab.motivation\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareFailureShowsAToast() {
        MainActivity activity = launch();
        // With checkActivities on and nothing registered, even the chooser can't be resolved, so
        // startActivity throws and the activity must catch that and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.item2);
        assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutHasItsTitleAndLeadsUpToMain() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.item3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(about.class.getName(), intent.getComponent().getClassName());
        about screen = Robolectric.buildActivity(about.class, intent).setup().get();
        assertEquals("About", screen.getSupportActionBar().getTitle());
        assertTrue((screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // appcompat derives this intent from the parent declared for about, which Up navigation
        // returns to.
        assertEquals(MainActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
