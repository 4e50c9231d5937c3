/*
 * Robolectric tests of where the splash screen leads. With no stored session it shows the version
 * label and goes on to ConfirmActivity. With a stored id whose check address yields no usable
 * answer, it stays put and shows a toast. With Wi-Fi and mobile both disconnected, the splash,
 * confirmation and verification screens each show the no-internet dialog and toast, and each
 * finishes on OK. The tests share the static Url.checkimei field, so the test that rewrites it
 * puts it back in a finally block.
 */
package com.RaldeVel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.RaldeVel.R;
import com.RaldeVel.activity.quick.ConfirmActivity;
import com.RaldeVel.utils.SessionManager;
import com.RaldeVel.utils.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.RaldeVel.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void newUserIsRoutedToConfirm() throws Exception {
        SplashActivity splash = (SplashActivity) launch();
        assertEquals("Application Version 1.7", text(splash, R.id.txtversion));
        // peekNextStartedActivity leaves the recorded intent in place, so the check below can
        // still read it.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(ConfirmActivity.class, next(splash).getClass());
    }

    @Test
    public void unreadableCheckOfAStoredIdIsShown() throws Exception {
        // Stores an id and a device string, so the splash takes the stored-session path rather
        // than the new-user path.
        new SessionManager(context()).createimeiSession("7", "5e1f00d5a1b2c3d4");
        // Url.checkimei is static and outlives this test, so its value is saved here and restored
        // in the finally block.
        String checkimei = Url.checkimei;
        // Sends the check to a pic/ path. Backend answers that path with an empty image/jpeg body
        // instead of JSON.
        Url.checkimei = Url.baseurl + "pic/none?id=";
        try {
            SplashActivity splash = (SplashActivity) launch();
            // Advances the looper clock three seconds, so work the splash posts with a delay of up
            // to three seconds runs.
            shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
            await(() -> ShadowToast.getTextOfLatestToast() != null);
            // getNextStartedActivity returns null, which shows that no other screen was started.
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            Url.checkimei = checkimei;
        }
    }

    @Test
    public void withoutNetworkSaysNoInternet() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are marked DISCONNECTED (subtype 0, still available), so whichever
        // one the app asks about reports no connection.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = (SplashActivity) launch();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        saysNoInternet(splash);

        // A ten-digit number is typed so the Next button passes the form and reaches the network
        // check.
        ConfirmActivity confirm = start(ConfirmActivity.class);
        type(confirm, R.id.edtPhoneNo, "9825012345");
        click(confirm, R.id.btnNext);
        saysNoInternet(confirm);

        saysNoInternet(start(VerificationActivity.class));
    }

    /** The screen shows the uncancellable dialog and the toast, and OK finishes that screen. */
    static void saysNoInternet(Activity screen) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getMessage().toString());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Pressing OK is the only way the dialog can close the screen; the dialog itself is meant
        // to be uncancellable.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posts before isFinishing is read.
        shadowOf(screen.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        // Clears the recorded toast, so the next screen's check cannot pass on this screen's text.
        ShadowToast.reset();
    }
}
