/*
 * Checks the splash activity that the launcher intent names. It animates its logo and text,
 * ignores back, and when its timer runs out it starts HomeActivity_world and finishes. Time is
 * moved forward by idling the main looper, so the tests control exactly how far the timer has run.
 * A second case fills the interstitial ad first and checks that home still opens exactly once.
 */
package com.ixviria.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.ixviria.statussaver.home_world.HomeActivity_world;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @After
    public void emptyAdService() {
        InterstitialAd.setFilledForTests(false);
    }

    private Splash_pro launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Splash_pro.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Splash_pro.class, launcher).setup().get();
    }

    @Test
    public void animatesThenOpensHomeAfterTheTimerIgnoringBack() throws Exception {
        // The application that Robolectric creates from the manifest must be the app's
        // InterstitialLoad.
        assertTrue(app instanceof InterstitialLoad);
        long start = SystemClock.uptimeMillis();
        Splash_pro splash = launch();
        View logo = splash.findViewById(R.id.main_logo);
        assertTrue(logo.getAnimation().hasStarted());
        assertTrue(splash.findViewById(R.id.main_pro_txt).getAnimation() != null);

        // Idles until 3900 ms after a start time taken before launch; if launch used 50 ms of
        // uptime, the looper idles 3850 ms, which leaves the timer short of firing.
        looper.idleFor(Duration.ofMillis(start + 3900 - SystemClock.uptimeMillis()));
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressBar2).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        // One more second, up to 4900 ms after the start, lets the timer fire: the progress bar
        // shows, the logo animation has ended and home is started.
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progressBar2).getVisibility());
        assertTrue(logo.getAnimation().hasEnded());
        assertEquals(HomeActivity_world.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadedInterstitialOpensHomeOnceClosed() throws Exception {
        InterstitialAd.setFilledForTests(true);
        Splash_pro splash = launch();

        // Six seconds covers the timer with room to spare; the second getNextStartedActivity
        // returning null shows that home was started only once.
        looper.idleFor(Duration.ofSeconds(6));

        assertEquals(HomeActivity_world.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
