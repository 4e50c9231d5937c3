/*
 * Checks that every home button opens its paired screen and that logout clears the session and
 * returns to login. It also checks that VerificationActivity sends a user with no session to
 * login.
 */
package com.RaldeVel.activity;

import android.app.Activity;
import android.content.Intent;

import com.RaldeVel.R;
import com.RaldeVel.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.RaldeVel.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensEachSearchScreenAndLogsOut() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Walks the activity's own arrays, so a button added to both arrays is covered without
        // changing this test.
        for (int i = 0; i < main.buttons.length; i++) {
            click(main, main.buttons[i]);
            Activity screen = next(main);
            assertEquals(main.screens[i], screen.getClass());
        }
        SessionManager session = new SessionManager(context());
        // A session must exist first, or the isLoggedIn check after logout would pass without
        // logout doing anything.
        session.createLoginSession("7", "Ram Patel");
        click(main, R.id.btnLogout);
        assertFalse(session.isLoggedIn());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void checkLoginSendsALoggedOutUserToLogin() {
        VerificationActivity verification = start(VerificationActivity.class);
        Intent login = shadowOf(verification.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}

