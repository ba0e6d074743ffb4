/*
 * The host's part of starting the app, for the launcher and the tests; Robolectric stands in for
 * Android here. It starts the feed stand-in and creates the content providers that the manifest
 * declares, as Android does at app start, and runs the main looper as the device would.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import quotesdata.FeedServer;

public final class AppHost {

    private AppHost() {
    }

    public static FeedServer start(File feedFolder) throws IOException, ReflectiveOperationException {
        FeedServer feed = new FeedServer(feedFolder);
        feed.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "miroria.applikab.motivation.com.squareup.picasso");
        // Each start is a new process on Android: no Picasso from an earlier start in this JVM,
        // whose requests would hang on its stopped feed and clock.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        return feed;
    }

    /** Volley and Picasso deliver through the main looper: runs it until done holds, 10 s at most. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Unlike a device, whose main looper runs by itself, here queued work runs only inside
            // idleFor, which also moves the looper's clock on by 50 ms per pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        return true;
    }
}
