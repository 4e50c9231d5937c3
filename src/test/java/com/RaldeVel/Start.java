/*
 * Launches the app as the launcher would and prints the first screen's name and version text. It
 * then waits for that screen to start another one and prints that screen too.
 */
package com.RaldeVel;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.RaldeVel.Screens.*;
import static org.robolectric.Shadows.shadowOf;

/** The README's start command: the app from its launcher entry, printing each screen that comes up. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + ", " + text(screen, R.id.txtversion));
        // peek leaves the intent in place, so next() can still take it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        System.out.println("Screen: " + next(screen).getClass().getSimpleName());
    }
}
