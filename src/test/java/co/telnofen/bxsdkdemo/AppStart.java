/*
 * Drives the app start in a Robolectric test. launch sends the app's plain HTTP traffic to a proxy
 * on the given local port, builds the splash screen, then pumps the main looper until the splash
 * starts another activity or ten seconds pass. It then builds that next activity from the captured
 * intent and returns it. The run test prints every visible text and web page of that screen by
 * walking its view tree.
 */
package co.telnofen.bxsdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.ui.activity.Splash_September_3rd_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The start: the splash asks the config server on this machine's port config.port, then the next screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Points the splash's config URL at this machine's port, runs the splash and returns the screen it opens. */
    public static Activity launch(int port) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Activity splash = Robolectric.buildActivity(Splash_September_3rd_Activity.class).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        Intent next;
        // Each pass sleeps 10 ms so work on other threads can post its results, then idles the
        // looper so those posts run on the main thread.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (next == null) {
            throw new IllegalStateException("the splash opened no screen");
        }
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName(), true,
                AppStart.class.getClassLoader()).asSubclass(Activity.class);
        // The captured intent is passed on so the new screen sees the extras the splash set, such
        // as url.
        return Robolectric.buildActivity(screen, next).create().start().resume().get();
    }

    @Test
    public void run() throws Exception {
        // The port comes from the config.port system property, or 8080 when it is unset.
        Activity screen = launch(Integer.getInteger("config.port", 8080));
        System.out.println("screen: " + screen.getClass().getSimpleName());
        describe(screen.getWindow().getDecorView());
    }

    private static void describe(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is tested before ViewGroup because a WebView is itself a ViewGroup, and its
        // children should not be walked.
        if (view instanceof WebView) {
            System.out.println("page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
