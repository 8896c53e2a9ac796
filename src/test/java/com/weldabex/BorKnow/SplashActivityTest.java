/*
 * Drives SplashActivity through Robolectric's lifecycle controller and paused main-looper clock to
 * pin down its hand-off. The Dashboard starts 3000 ms after resume and the splash finishes, and by
 * then the app holds the vowel and consonant names in Constant's order. Pausing and stopping drops
 * a pending hand-off, while restarting and resuming schedules a fresh full wait.
 */
package com.weldabex.BorKnow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weldabex.BorKnow.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherSplashOpensDashboardThreeSecondsAfterResume() {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be the splash screen itself.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // At 2800 ms nothing has started; the next 200 ms reaches exactly 3000, when the Dashboard
        // intent appears.
        TestSupport.idle(2800);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        TestSupport.idle(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        assertEquals(Arrays.asList(Constant.vowels), TestSupport.names(app.getBornoList(0)));
        assertEquals(Arrays.asList(Constant.consonants), TestSupport.names(app.getBornoList(1)));
    }

    @Test
    public void leavingTheSplashCancelsTheHandOffAndReturningStartsItAgain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        TestSupport.idle(1000);
        controller.pause().stop();
        // Five seconds pass while stopped, well past three, so a hand-off still scheduled would
        // have fired here.
        TestSupport.idle(5000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        controller.restart().resume();
        TestSupport.idle(3000);
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The second empty result shows only one Dashboard start was queued, so the first wait did
        // not also fire after returning.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
