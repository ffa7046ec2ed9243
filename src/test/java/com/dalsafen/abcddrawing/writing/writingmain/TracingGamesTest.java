/*
 * Drives the three tracing games end to end. A test opens LetterHome, taps a game button and
 * builds whichever activity that starts from its intent. It waits out the loader, then sends touch
 * events along the guide's dot path into the trace view. Results are read from the preferences the
 * games write and from the activities each game starts. Finishing the furthest unlocked character
 * moves the progress key one forward, and 200 marks the game done. GAMES lets one test body run
 * for every game. Preferences must be written before a game opens, since the game reads them as it
 * opens.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.effects.EffectsPlayer;
import app.letter.ui.NumberTraceFragment;
import com.airbnb.lottie.LottieAnimationView;
import com.dalsafen.abcddrawing.HomeActivity;
import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewGuide;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewTrace;
import trace.util.TraceUtils;

/** The tracing games: the writing home, the three games, their tracing views and LevelComplete. */
@RunWith(RobolectricTestRunner.class)
public class TracingGamesTest {
    /**
     * The file the games read and write; tests change it with commit so the next activity sees the
     * values at once.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);

    // Each game: its button on the writing home, its progress key, the number of characters, the
    // first two and the last character, its certificate flag and CPOS, and its practice-end toast.
    private static final Object[][] GAMES = {
            {R.id.capital, "Pos", 26, "A", "B", "Z", "CAPITAL_CERTI", 0, "You have completed Capital Letter practice."},
            {R.id.small, "sPos", 26, "a", "b", "z", "SMALL_CERTI", 1, "You have completed Small Letter practice."},
            {R.id.number, "nPos", 10, "1", "2", "0", "NUMBER_CERTI", 2, "You have completed number practice."},
    };

    @Before
    public void device() {
        // Every media source reports 1000 ms with no preparation delay, so each sound can play and
        // end under simulated time.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The shared player is static; clearing it keeps a player from an earlier test out of this
        // one.
        EffectsPlayer.sharedPlayer = null;
        // The writing home fills these static lists when a game is tapped, so the checks on them
        // see lists built in this test.
        TraceUtils.firstTraceList = TraceUtils.secondTraceList = TraceUtils.thirdTraceList = null;
        // Marks the first-run instruction as seen so it does not cover the games; one test removes
        // the key to see the dialog.
        prefs.edit().putBoolean("Trace_First_Run", false).commit();
    }

    private static void idle(long millis) {
        // Runs the main-thread tasks that fall due within that much simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a game on the writing home and waits for it: the step list is built off the main thread. */
    private static Intent tap(LetterHome home, int button) throws InterruptedException {
        home.findViewById(button).performClick();
        // Up to 1000 rounds of 10 ms, about 10 s of real time, before failing.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = next(home);
            if (started != null) {
                return started.intent;
            }
            // The step list is built on another thread, which runs in real time, so idling the
            // main looper alone cannot wait for it.
            Thread.sleep(10);
        }
        throw new AssertionError("no game opened");
    }

    /** The next activity started, taken off both of the host's lists of started activities. */
    private static ShadowActivity.IntentForResult next(Activity activity) {
        // Drains the plain list so a start returned here is not met again by
        // getNextStartedActivity; null means nothing was started, which several tests assert.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Opens a game from the writing home; its controller can then leave it. */
    private static ActivityController<? extends Activity> start(int button) throws Exception {
        LetterHome home = Robolectric.buildActivity(LetterHome.class).setup().get();
        Intent intent = tap(home, button);
        // The class comes from the intent, so one helper opens whichever game the button leads to.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Opens a game from the writing home and lets its 2 s loader pass. */
    private static Activity open(int button) throws Exception {
        Activity game = start(button).get();
        // 100 ms past the 2 s loader.
        idle(2100);
        return game;
    }

    /** The character that the game's trace view takes. */
    private static String letter(Activity game) {
        // The trace view's content description names the character open now.
        return game.findViewById(R.id.trace_view).getContentDescription().toString();
    }

    /**
     * A finger on the trace view, over the centres of the path steps first..last (-1: the end) that
     * the guide shows, forwards or backwards, then lifted.
     */
    private static void trace(Activity game, int first, int last, boolean backwards) {
        PatternLockViewGuide guide = game.findViewById(R.id.patter_lock_view);
        PatternLockViewTrace view = game.findViewById(R.id.trace_view);
        List<PatternLockViewGuide.PatternDot> path = guide.pattern;
        int end = last < 0 ? path.size() - 1 : last;
        int count = end - first + 1;
        // For a path of five dots with first 0 and last -1, end is 4 and count 5; i runs 0 to 5,
        // giving DOWN at dot 0, MOVE at dots 1 to 4 and UP at dot 4, or dots 4 down to 0 with UP
        // at 0 when backwards.
        for (int i = 0; i <= count; i++) {
            // Math.min keeps the extra lifting event on the end dot rather than past the path.
            int step = backwards ? end - Math.min(i, count - 1) : first + Math.min(i, count - 1);
            int id = path.get(step).id;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == count ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Centres come from the guide but go to the trace view, so the test relies on both
            // views placing the dots alike; events are 40 ms apart.
            MotionEvent event = MotionEvent.obtain(0, i * 40L, action, guide.centerX(id), guide.centerY(id), 0);
            view.dispatchTouchEvent(event);
            // Gives the event back to the pool once it has been dispatched.
            event.recycle();
        }
    }

    /** The view under root that shows the text. */
    private static View find(View root, String text) {
        // Depth first, and the first match wins; contentEquals compares characters, so styled text
        // also matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets LevelComplete run for the result that the game asked for, and hands the result back. */
    private static LevelComplete levelComplete(Activity game) {
        ShadowActivity.IntentForResult started = next(game);
        // The game starts LevelComplete for a result; anything else started here fails the test.
        assertEquals(LevelComplete.class.getName(), started.intent.getComponent().getClassName());
        LevelComplete complete = Robolectric.buildActivity(LevelComplete.class, started.intent).setup().get();
        // Its 2 s delay before finishing passes here.
        idle(2000);
        assertTrue(complete.isFinishing());
        // Hands LevelComplete's result code back to the game, with no data, as if it had returned.
        shadowOf(game).receiveResult(started.intent, shadowOf(complete).getResultCode(), null);
        return complete;
    }

    @Test
    public void writingHomeFlipsItsSoundAndOpensTheThreeGamesAndTheCertificates() throws Exception {
        HomeActivity homeScreen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((View) homeScreen.findViewById(R.id.three_l).getParent()).performClick();
        idle(100);
        // The writing home is built from the intent HomeActivity started.
        LetterHome home = Robolectric.buildActivity(LetterHome.class, next(homeScreen).intent).setup().get();

        ImageView sound = home.findViewById(R.id.sound);
        assertEquals(R.drawable.on_sound_trace, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // With ThirdModuleSound unset the home's music plays on open; one click stores false,
        // swaps the icon and stops it.
        assertTrue(home.sound.player.isPlaying());
        sound.performClick();
        assertFalse(prefs.getBoolean("ThirdModuleSound", true));
        assertEquals(R.drawable.off_sound_trace, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertFalse(home.sound.player.isPlaying());

        // Tapping leaves the home in place, so all three games open from the same home; these taps
        // also fill the three static trace lists.
        assertEquals(LetterGameActivity.class.getName(), tap(home, R.id.capital).getComponent().getClassName());
        assertEquals(SmallLetterGameActivity.class.getName(), tap(home, R.id.small).getComponent().getClassName());
        assertEquals(NumberLetterGameActivity.class.getName(), tap(home, R.id.number).getComponent().getClassName());
        assertEquals(26, TraceUtils.firstTraceList.size());
        // Capitals come first, each with its own sound and animation resources; the small letters
        // end with z, and the numbers end with 0, whose sound is _10.
        assertEquals('A', TraceUtils.firstTraceList.get(0).symbol);
        assertEquals(R.raw.a, TraceUtils.firstTraceList.get(0).sound);
        assertEquals(R.raw.apple5, TraceUtils.firstTraceList.get(0).animation);
        assertEquals('z', TraceUtils.secondTraceList.get(25).symbol);
        assertEquals('0', TraceUtils.thirdTraceList.get(9).symbol);
        assertEquals(R.raw._10, TraceUtils.thirdTraceList.get(9).sound);

        // Found by its text.
        View certificates = find(home.getWindow().getDecorView(), "Certificates");
        certificates.performClick();
        // No progress key is at 200 yet, so a toast shows and nothing starts.
        assertEquals("No Certificate unlocked Yet!", ShadowToast.getTextOfLatestToast());
        assertNull(next(home));
        // One finished game, here numbers, is enough to open the gallery.
        prefs.edit().putInt("nPos", 200).commit();
        certificates.performClick();
        assertEquals(ShowEarnedCertificates.class.getName(), next(home).intent.getComponent().getClassName());
    }

    @Test
    public void capitalLettersOpenUnlockedCellsAndTracingTheFurthestUnlocksTheNextThroughLevelComplete() throws Exception {
        LetterGameActivity game = (LetterGameActivity) open(R.id.capital);
        ViewGroup cells = game.findViewById(R.id.parent);
        assertEquals(26, cells.getChildCount());
        assertEquals("A", letter(game));
        // Alpha 0.4 marks a locked cell; performClick gives false because no click listener runs
        // for it.
        assertEquals(0.4f, cells.getChildAt(1).getAlpha(), 0f);
        assertFalse(cells.getChildAt(1).performClick());

        // out of order: nothing is finished
        trace(game, 0, -1, true);
        idle(1000);
        assertEquals(0, prefs.getInt("Pos", 0));
        assertNull(next(game));

        trace(game, 0, -1, false);
        idle(1000);
        // Finishing the furthest unlocked character moves Pos from 0 to 1 and starts
        // LevelComplete.
        assertEquals(1, prefs.getInt("Pos", 0));
        LevelComplete complete = levelComplete(game);
        // For position 1 no gift animation is set; position 5 has one, as the last test shows.
        assertEquals(0, ((LottieAnimationView) complete.findViewById(R.id.surprise)).animationResId);
        assertEquals("B", letter(game));
        assertEquals(1f, cells.getChildAt(1).getAlpha(), 0f);
        assertEquals(0.4f, cells.getChildAt(2).getAlpha(), 0f);

        // An unlocked cell reopens its character; 80 ms lets the change run.
        cells.getChildAt(0).performClick();
        idle(80);
        assertEquals("A", letter(game));
    }

    @Test
    public void smallLettersAndNumbersUnlockTheNextThroughLevelComplete() throws Exception {
        // Same flow for small letters and numbers, each opened fresh from a new writing home.
        for (Object[] g : new Object[][]{GAMES[1], GAMES[2]}) {
            Activity game = open((int) g[0]);
            ViewGroup cells = game.findViewById(R.id.parent);
            assertEquals(g[2], cells.getChildCount());
            assertEquals(0.4f, cells.getChildAt(1).getAlpha(), 0f);
            assertEquals(g[3], letter(game));
            trace(game, 0, -1, false);
            idle(1000);
            assertEquals(1, prefs.getInt((String) g[1], 0));
            levelComplete(game);
            assertEquals(g[4], letter(game));
            assertEquals(1f, cells.getChildAt(1).getAlpha(), 0f);
        }
        Activity numbers = open(R.id.number);
        // Cell 9 reads 10 although the character it traces is 0.
        assertEquals("10", ((TextView) ((ViewGroup) ((ViewGroup) numbers.findViewById(R.id.parent)).getChildAt(9)).getChildAt(0)).getText().toString());
    }

    @Test
    public void tracingTheLastCharacterUnlocksTheCertificate() throws Exception {
        for (Object[] g : GAMES) {
            int last = (int) g[2] - 1;
            // Progress at the last index, 25 or 9, opens the game on its last character.
            prefs.edit().putInt((String) g[1], last).commit();
            Activity game = open((int) g[0]);
            assertEquals(g[5], letter(game));
            trace(game, 0, -1, false);
            idle(1000);
            // Tracing the last character stores 200 rather than last + 1, starts
            // CertificateActivity with the game's CPOS and finishes the game, with no
            // LevelComplete in between.
            assertEquals(200, prefs.getInt((String) g[1], 0));
            assertEquals("Your Certificate is unlocked", ShadowToast.getTextOfLatestToast());
            Intent certificate = next(game).intent;
            assertEquals(CertificateActivity.class.getName(), certificate.getComponent().getClassName());
            assertEquals(g[7], certificate.getIntExtra("CPOS", -1));
            assertTrue(game.isFinishing());
        }
    }

    @Test
    public void replayingAnEarlierCharacterOpensTheNextWithoutMovingProgress() throws Exception {
        for (Object[] g : GAMES) {
            // Progress 3 unlocks cells 0 to 3.
            prefs.edit().putInt((String) g[1], 3).commit();
            Activity game = open((int) g[0]);
            ViewGroup cells = game.findViewById(R.id.parent);
            cells.getChildAt(0).performClick();
            idle(80);
            assertEquals(g[3], letter(game));
            trace(game, 0, -1, false);
            idle(1000);
            // Replaying cell 0 leaves progress at 3 and starts nothing, yet the game moves on to
            // the second character, and cell 4 stays locked.
            assertEquals(3, prefs.getInt((String) g[1], 0));
            assertNull(next(game));
            assertEquals(g[4], letter(game));
            assertEquals(1f, cells.getChildAt(3).getAlpha(), 0f);
            assertEquals(0.4f, cells.getChildAt(4).getAlpha(), 0f);
        }
    }

    @Test
    public void aCertificateFlagEndsPracticeAtTheUnlockedCharacter() throws Exception {
        for (Object[] g : GAMES) {
            // Progress 200 with the certificate flag set unlocks every cell, the last included.
            prefs.edit().putInt((String) g[1], 200).putInt((String) g[6], 1).commit();
            Activity game = open((int) g[0]);
            ViewGroup cells = game.findViewById(R.id.parent);
            assertEquals(1f, cells.getChildAt(cells.getChildCount() - 1).getAlpha(), 0f);
            trace(game, 0, -1, false);
            idle(1000);
            // Tracing an earlier character still opens the next one.
            assertEquals(g[4], letter(game));
            cells.getChildAt(cells.getChildCount() - 1).performClick();
            idle(80);
            assertEquals(g[5], letter(game));
            trace(game, 0, -1, false);
            idle(1000);
            // Tracing the last character now ends practice with the game's toast and finishes the
            // game; progress stays 200 and no certificate is started.
            assertEquals(g[8], ShadowToast.getTextOfLatestToast());
            assertTrue(game.isFinishing());
            assertEquals(200, prefs.getInt((String) g[1], 0));
            assertNull(next(game));
        }
    }

    @Test
    public void leavingAGameBeforeItsDelayedStepsRunDoesNotCrashIt() throws Exception {
        for (Object[] g : GAMES) {
            // left within 1 s of finishing a trace
            ActivityController<? extends Activity> game = start((int) g[0]);
            idle(2100);
            trace(game.get(), 0, -1, false);
            // Destroyed while the step after the trace is still pending; the clock then runs past
            // it, and the test passes if nothing throws and nothing starts.
            game.pause().stop().destroy();
            idle(1000);
            assertNull(next(game.get()));
            // left within 2 s of the character opening again
            game = start((int) g[0]);
            idle(2100);
            // Reset reopens the character after a 2 s delay, which here falls after the destroy.
            game.get().findViewById(R.id.reset).performClick();
            game.pause().stop().destroy();
            idle(2100);
        }
    }

    @Test
    public void theInstructionShowsUntilOkThenPlaysTheCharacter() throws Exception {
        // Without the key the instruction dialog shows over the first game.
        prefs.edit().remove("Trace_First_Run").commit();
        LetterGameActivity capital = (LetterGameActivity) open(R.id.capital);
        Dialog instruction = ShadowDialog.getLatestDialog();
        assertTrue(instruction.isShowing());
        assertTrue(find(instruction.getWindow().getDecorView(), "Hey Kids,\n\nFor tracing follow the hand tip and draw your favorite alphabet.") != null);
        // the letter's sound waits for the answer
        assertNull(capital.letterFragment.soundPlayer);
        find(instruction.getWindow().getDecorView(), "OK").performClick();
        assertFalse(prefs.getBoolean("Trace_First_Run", true));
        assertFalse(instruction.isShowing());
        // OK stores false, closes the dialog and only then creates the letter's player, which
        // plays the letter's sound.
        MediaPlayer sound = capital.letterFragment.soundPlayer;
        assertTrue(sound.isPlaying());
        assertEquals(R.raw.a, shadowOf(sound).getSourceResId());

        prefs.edit().remove("Trace_First_Run").commit();
        // The number game shows its own wording and, after OK, plays through its trace fragment's
        // player.
        NumberLetterGameActivity numbers = (NumberLetterGameActivity) open(R.id.number);
        Dialog numberInstruction = ShadowDialog.getLatestDialog();
        assertTrue(find(numberInstruction.getWindow().getDecorView(), "Hey Kids,\n\nFor tracing follow the hand tip and draw your favorite number.") != null);
        find(numberInstruction.getWindow().getDecorView(), "OK").performClick();
        NumberTraceFragment fragment = numbers.traceFragment;
        assertTrue(fragment.mp.isPlaying());

        // answered: the next game opens without it; the last dialog is the writing home's loading one
        open(R.id.small);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void aSwatchStoresItsPositionAndColoursTheTrace() throws Exception {
        Activity game = open(R.id.capital);
        game.findViewById(R.id.color_chooser).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Swatches sit in a grid, reached as the parent of linearLayout; child 3 is the fourth
        // swatch.
        ViewGroup grid = (ViewGroup) picker.findViewById(R.id.linearLayout).getParent();
        grid.getChildAt(3).findViewById(R.id.color).performClick();
        idle(500);
        // The swatch's index and its colour are both stored, and the dialog closes.
        assertEquals(3, prefs.getInt("TRACECOLOR_pos", -1));
        assertEquals(Color.parseColor("#673AB7"), ((PatternLockViewTrace) game.findViewById(R.id.trace_view)).traceColor);
        assertFalse(picker.isShowing());
    }

    @Test
    public void resetStartsTheCharacterAgain() throws Exception {
        Activity game = open(R.id.capital);
        View before = game.findViewById(R.id.trace_view);
        // Traces dots 0 to 2 only, leaving the character unfinished.
        trace(game, 0, 2, false);
        game.findViewById(R.id.reset).performClick();
        idle(2100);
        // After its 2 s delay, reset puts a new trace view in place and detaches the old one.
        assertNotSame(before, game.findViewById(R.id.trace_view));
        assertFalse(before.isAttachedToWindow());
        assertEquals("A", letter(game));
        // what was traced before the reset is gone: the rest of the path alone does not finish
        trace(game, 3, -1, false);
        idle(1000);
        assertEquals(0, prefs.getInt("Pos", 0));
        // A full trace on the new view finishes the character.
        trace(game, 0, -1, false);
        idle(1000);
        assertEquals(1, prefs.getInt("Pos", 0));
    }

    @Test
    public void levelCompleteShowsTheGiftForItsPositionAndReturns225TwoSecondsAfterTheAnimation() throws Exception {
        // Finishing position 4 makes Pos 5, a position whose LevelComplete shows the gift.
        prefs.edit().putInt("Pos", 4).commit();
        Activity game = open(R.id.capital);
        trace(game, 0, -1, false);
        idle(1000);
        assertEquals(5, prefs.getInt("Pos", 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before LevelComplete is built, so its player is caught when it is created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Started here rather than through levelComplete so the finishing delay can be timed
        // exactly.
        LevelComplete complete = Robolectric.buildActivity(LevelComplete.class, next(game).intent).setup().get();
        // setup() let the 1 s sound play through: it was released at its end
        assertEquals(R.raw.surprise, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertNull(complete.mediaPlayer);
        LottieAnimationView gift = complete.findViewById(R.id.surprise);
        assertEquals(R.raw.gift, gift.animationResId);
        // setup() ran the animation to its end
        assertEquals(1f, gift.lottieDrawable.animator.getAnimatedFraction(), 0f);
        // The finish comes exactly 2000 ms after setup: not at 1999, but at 2000, with result code
        // 225.
        idle(1999);
        assertFalse(complete.isFinishing());
        idle(1);
        assertTrue(complete.isFinishing());
        assertEquals(225, shadowOf(complete).getResultCode());
    }
}
