/*
 * Checks the app's opening sequence under Robolectric by moving the main looper's clock with idle.
 * The splash screen plays a sound, waits, then starts HomeActivity and finishes, unless it is left
 * by back; with the Sound preference off, no player is created. EffectsPlayer.sharedPlayer is
 * static and would carry a player from one test into the next, so device clears it before each
 * test. soundOff writes the preference file and key that the screens read, so it must run before
 * the activity is built.
 */
package com.dalsafen.abcddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.effects.EffectsPlayer;

/** The splash screen and the home screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void device() {
        // Each source lasts 1000 ms and prepares at once, so the home music ends and restarts
        // within the 2500 ms idle below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        EffectsPlayer.sharedPlayer = null;
    }

    /**
     * Advances the fake clock and runs, in order, everything posted to the main looper that falls
     * due in that span.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void soundOff() {
        // commit writes synchronously, so the value is in place before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("Sound", false).commit();
    }

    @Test
    public void splashPlaysItsSoundThenOpensHomeAfterFiveSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After 600 ms the sound is already playing, but no home intent exists yet.
        idle(600);
        assertTrue(EffectsPlayer.sharedPlayer.isPlaying());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // This brings the clock to 5600 ms from setup, past the five-second mark, so the delayed
        // start has run.
        idle(5000);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftByBackOpensNoHome() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1000);
        // Back, then pause, stop and destroy, at 1000 ms. After 5000 more ms nothing has been
        // started, so leaving the splash stops the pending start.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        idle(5000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void splashIsSilentWhenSoundIsOff() {
        soundOff();
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(600);
        assertNull(EffectsPlayer.sharedPlayer);
    }

    @Test
    public void homeChainsTheButterfliesAndLoopsItsMusicWhileVisible() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Kept so the test can show that the music restarts with a new player rather than this
        // one.
        MediaPlayer firstPlayer = home.musicController.player;
        // the host runs an animation to its end whenever the main looper idles: setup() did
        assertEquals(1f, home.firstButterfly.lottieDrawable.animator.getAnimatedFraction(), 0f);
        assertEquals(1f, home.secondButterfly.lottieDrawable.animator.getAnimatedFraction(), 0f);
        assertEquals(View.INVISIBLE, home.secondButterfly.getVisibility());
        assertEquals(View.VISIBLE, home.thirdButterfly.getVisibility());
        assertEquals(1f, home.thirdButterfly.lottieDrawable.animator.getAnimatedFraction(), 0f);
        assertEquals(1f, home.fourLAnimation.lottieDrawable.animator.getAnimatedFraction(), 0f);

        // the 1 s track ends and starts again
        assertTrue(firstPlayer.isPlaying());
        // 2.5 s covers the end of the 1 s track; by then the controller holds a different player,
        // and that player is playing.
        idle(2500);
        assertNotSame(firstPlayer, home.musicController.player);
        assertTrue(home.musicController.player.isPlaying());

        controller.pause();
        // Pausing releases the player, which ShadowMediaPlayer reports as state END; resume then
        // brings a playing player back.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.musicController.player).getState());
        controller.resume();
        assertTrue(home.musicController.player.isPlaying());
    }

    @Test
    public void homeHasNoMusicWhenSoundIsOff() {
        soundOff();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With sound off the controller never creates a player, so the field stays null.
        assertNull(home.musicController.player);
    }
}
