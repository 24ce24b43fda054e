/*
 * Checks the first launch: the application under test is an App, the launcher starts the login
 * guide after a delay and finishes itself, and the guide shows its login, sign-up and
 * network-setting buttons. The looper clock is moved by hand, so the delay's edge is pinned on
 * both sides.
 */
package com.valroto.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void freshInstallMovesOnToTheLoginGuideAfterTheDelay() {
        // TestApp extends App, so this holds when Robolectric uses the test application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // At 2900 ms nothing may have started yet; peek leaves the queue as it is for the read
        // below.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        // Another 200 ms makes 3100 in all and must cross the delay, so the delay ends between
        // 2900 and 3100 ms.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginGuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        LoginGuideActivity guide = Robolectric.buildActivity(LoginGuideActivity.class, next).setup().get();
        for (int id : new int[] {R.id.tv_splash_login, R.id.tv_splash_sign_up, R.id.network_setting}) {
            assertEquals(View.VISIBLE, guide.findViewById(id).getVisibility());
        }
    }
}
