/*
 * Test helpers that start the app's activities under Robolectric and drive them through view ids.
 * Every start first calls device(), so ANDROID_ID and the package signature are in place before
 * the activity's lifecycle runs. Waiting is done by polling: await advances the main looper and
 * sleeps in turns, and next hands over the intent that the previous screen started.
 */
package com.RaldeVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens as a user would: the stand-ins serving, started from intents. */
public class Screens {
    static {
        try {
            // Starts the backend with the argument 18080 when this class loads; any exception is
            // swallowed so the helpers still load.
            Backend.main(new String[]{"18080"});
        } catch (Exception alreadyServing) {
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** What a real device and install always have: an ANDROID_ID and a signature. */
    static void device() {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d5a1b2c3d4");
        PackageInfo info = shadowOf(context().getPackageManager()).getInternalMutablePackageInfo("com.RaldeVel");
        info.signatures = new Signature[]{new Signature("0102")};
    }

    /** Starts the manifest's launcher entry. */
    public static Activity launch() throws Exception {
        return start(context().getPackageManager().getLaunchIntentForPackage("com.RaldeVel"));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        device();
        // The component's class name becomes the activity class, so an intent without a component
        // throws NullPointerException here.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        device();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that the given one started last, started in turn. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Runs queued main-looper work first, so a startActivity posted from a callback is
        // recorded before the intent is taken. getNextStartedActivity removes the intent, so each
        // one is handed over only once.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing was started from " + from, intent != null);
        return start(intent);
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 rounds, each moving the looper 100 ms and sleeping 25 ms of real time
        // so background threads can post their results. That comes to about 20 s of looper time
        // and at least 5 s of wall time.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
