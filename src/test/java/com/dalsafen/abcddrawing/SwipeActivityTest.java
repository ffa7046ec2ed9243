/*
 * Drives the alphabet screens through their public fields and click handlers, the way taps would,
 * then checks the shown letter, the sound resource that plays and the colours set. openFromHome
 * follows the real route: it calls the home screen's handler and opens the intent that handler
 * started, so the extras under test are the ones home really passes. open builds any screen from
 * an intent. EffectsPlayer, ReferrerTracker and both dialog holders keep static state across
 * tests, so device resets it before each one. The assertion helpers check the page that fills the
 * pager, the colours from PagerColors, and the source of the sound playing.
 */
package com.dalsafen.abcddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.base.AlphabetDialogs;
import app.core.base.PortraitAlphabetDialogs;
import app.core.base.pager.PagerColors;
import app.effects.EffectsPlayer;
import app.lanlezo.model.ReferrerTracker;

/** Alphabet learning: the letter pages, their sounds, the letter grid, landscape and portrait. */
@RunWith(RobolectricTestRunner.class)
public class SwipeActivityTest {
    @Before
    public void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        EffectsPlayer.sharedPlayer = null;
        // frames come with the clock, as a display gives them: the letter pages' animations never end
        ShadowChoreographer.setPaused(true);
        // Both flags are cleared so that the grid test's last check sees only what its own taps
        // set.
        ReferrerTracker.loading = false;
        ReferrerTracker.failed = false;
        AlphabetDialogs.dialog = null;
        PortraitAlphabetDialogs.dialog = null;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static SwipeActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The handler is called with a null view. Home starts this screen for a result, so the
        // intent is read with getNextStartedActivityForResult.
        home.alphabetLearningModule(null);
        return open(SwipeActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(100);   // the first frame lays the pages out
        return activity;
    }

    // The letter on the page that fills the pager; the letter and its word show whole on that page.
    private static String shownLetter(ViewPager pager) {
        // A page fills the pager when its left edge equals the pager's scroll offset. If no page
        // matches, for instance mid-slide, the method returns null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                for (int id : new int[]{R.id.fragment_textview, R.id.fragment_firstView}) {
                    TextView text = page.findViewById(id);
                    // Each text must be at least one line tall and lie inside the page vertically,
                    // so a clipped or squashed letter fails here instead of just returning its
                    // text.
                    assertTrue(text.getHeight() >= text.getLineHeight() && text.getTop() >= 0 && text.getBottom() <= page.getHeight());
                }
                return ((TextView) page.findViewById(R.id.fragment_textview)).getText().toString();
            }
        }
        return null;
    }

    private static void assertColours(Activity screen, View actionLayout, int page) {
        // PagerColors.colors is indexed by page position; for page 2, the letter C, the action
        // layout's background and the status bar must both equal that entry.
        int colour = PagerColors.colors.get(page);
        assertEquals(colour, ((ColorDrawable) actionLayout.getBackground()).getColor());
        assertEquals(colour, screen.getWindow().getStatusBarColor());
    }

    private static void assertPlaying(int sound) {
        // getSourceResId is the raw resource the shared player was created from, for example
        // R.raw.c on page 2; the shared player must exist and be playing.
        assertEquals(sound, shadowOf(EffectsPlayer.sharedPlayer).getSourceResId());
        assertTrue(EffectsPlayer.sharedPlayer.isPlaying());
    }

    private static int topIcon(TextView view) {
        // Index 1 of getCompoundDrawables is the top drawable; its creating resource id is
        // compared with R.drawable ids.
        return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static boolean soundPref() {
        // A missing key reads as true, so sound counts as on until a test writes false.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
                .getBoolean("SoundFirstModule", true);
    }

    // The grid's rows of 5 letter buttons, A to Z, in the dialog's parentView.
    private static ViewGroup grid(AlertDialog dialog) {
        assertTrue(dialog.isShowing());
        ViewGroup rows = dialog.findViewById(R.id.parentView);
        // 26 letters in rows of 5 give five full rows and a sixth that holds only Z, so there are
        // 6 rows of 5, 5, 5, 5, 5 and 1 buttons.
        assertEquals(6, rows.getChildCount());
        for (int row = 0; row < 6; row++) {
            ViewGroup buttons = (ViewGroup) rows.getChildAt(row);
            assertEquals(row < 5 ? 5 : 1, buttons.getChildCount());
            for (int i = 0; i < buttons.getChildCount(); i++) {
                // Button i of row r must carry the letter 'A' + r*5 + i; for example, row 1,
                // button 2 is 'H'.
                assertEquals(String.valueOf((char) ('A' + row * 5 + i)), ((Button) buttons.getChildAt(i)).getText().toString());
            }
        }
        return rows;
    }

    private static Button letterButton(ViewGroup rows, int letter) {
        // Reverses the grid's layout: letter index 7 sits in row 7/5 = 1 at position 7%5 = 2,
        // which is H; index 9 gives row 1, position 4, which is J.
        return (Button) ((ViewGroup) rows.getChildAt(letter / 5)).getChildAt(letter % 5);
    }

    @Test
    @Config(qualifiers = "land")   // as the manifest asks
    public void fromHomePageAShowsWithTheHintThenPagesSoundAndRecolour() {
        SwipeActivity swipe = openFromHome();
        assertEquals(0, swipe.viewPager.getCurrentItem());
        assertEquals("A", shownLetter(swipe.viewPager));
        assertColours(swipe, swipe.actionLayout, 0);
        assertEquals(View.VISIBLE, swipe.swipeLayout.getVisibility());
        assertNull(EffectsPlayer.sharedPlayer);   // silent while the hint shows

        // Tapping the hint hides it, and only then does page A's sound start.
        swipe.swipeLayout.performClick();
        assertEquals(View.INVISIBLE, swipe.swipeLayout.getVisibility());
        idle(600);
        assertPlaying(R.raw.a);

        swipe.viewPager.setCurrentItem(2);   // as a swipe to C does
        idle(600);
        assertPlaying(R.raw.c);
        // One more second lets the slide from A to C finish; shownLetter only finds a page once
        // that page fills the pager.
        idle(1000);
        assertEquals("C", shownLetter(swipe.viewPager));
        assertColours(swipe, swipe.actionLayout, 2);
    }

    @Test
    public void theHintShowsOncePerEntryFromHome() {
        assertEquals(View.VISIBLE, openFromHome().swipeLayout.getVisibility());
        // Opened with pagePositionPortrait rather than from home, the screen shows no hint (GONE).
        // A new entry from home shows it again, so the earlier showing did not hide it for good.
        Intent back = new Intent(RuntimeEnvironment.getApplication(), SwipeActivity.class).putExtra("pagePositionPortrait", 0);
        assertEquals(View.GONE, open(SwipeActivity.class, back).swipeLayout.getVisibility());
        assertEquals(View.VISIBLE, openFromHome().swipeLayout.getVisibility());
    }

    @Test
    public void soundOffPlaysNothing() {
        // The sound setting is written before any screen opens, so the button starts in its off
        // state with the soundOff label and icon.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("SoundFirstModule", false).commit();
        SwipeActivity swipe = openFromHome();
        TextView soundButton = swipe.findViewById(R.id.soundOnBtn);
        assertEquals(swipe.getString(R.string.soundOff), soundButton.getText().toString());
        assertEquals(R.drawable.ic_soundoff, topIcon(soundButton));
        swipe.swipeLayout.performClick();
        // Paging by setCurrentItem, paging by goToPage and opening portrait at page 5 all run with
        // sound off; after 2000 ms no shared player has been created.
        swipe.viewPager.setCurrentItem(3);
        swipe.goToPage(5);
        Intent portrait = new Intent(swipe, SwipePortrait.class).putExtra("pagePosition", 5);
        open(SwipePortrait.class, portrait);
        idle(2000);
        assertNull(EffectsPlayer.sharedPlayer);
    }

    @Test
    public void theLetterGridGoesToTheTappedLetterAndCloses() {
        SwipeActivity swipe = openFromHome();
        // selectAlphabets builds the grid dialog and keeps it in the static
        // AlphabetDialogs.dialog.
        swipe.selectAlphabets(null);
        grid(AlphabetDialogs.dialog);
        AlphabetDialogs.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();   // "close"
        idle(100);
        // The close button dismisses the dialog but leaves the static reference set; a letter tap,
        // tested below, also clears it.
        assertFalse(AlphabetDialogs.dialog.isShowing());

        swipe.selectAlphabets(null);
        AlertDialog dialog = AlphabetDialogs.dialog;
        // Index 7 is H. The tap must close the dialog, clear the reference and jump straight to
        // page 7, with the colours set at once.
        letterButton(grid(dialog), 7).performClick();
        assertFalse(dialog.isShowing());
        assertNull(AlphabetDialogs.dialog);
        assertEquals(7, swipe.viewPager.getCurrentItem());
        assertColours(swipe, swipe.actionLayout, 7);
        idle(600);
        assertPlaying(R.raw.h);
        idle(1000);   // the slide over the pages between keeps H's colours
        assertEquals("H", shownLetter(swipe.viewPager));
        assertColours(swipe, swipe.actionLayout, 7);
        // After the grid has been used, neither ReferrerTracker flag may be set.
        assertFalse(ReferrerTracker.loading || ReferrerTracker.failed);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theLetterGridsShowTheirLettersAt14spOnADenseScreen() {
        SwipeActivity swipe = openFromHome();
        // 14 sp in pixels at this density; at xhdpi with the default font scale that is 28 px,
        // compared with a 0.01 tolerance.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, swipe.getResources().getDisplayMetrics());
        swipe.selectAlphabets(null);
        assertEquals(size, letterButton(grid(AlphabetDialogs.dialog), 0).getTextSize(), 0.01f);
        // Portrait has its own grid, kept in PortraitAlphabetDialogs.dialog, so both grids are
        // checked for the same size.
        SwipePortrait portrait = open(SwipePortrait.class, new Intent(swipe, SwipePortrait.class).putExtra("pagePosition", 0));
        portrait.selectAlphabets2(null);
        assertEquals(size, letterButton(grid(PortraitAlphabetDialogs.dialog), 0).getTextSize(), 0.01f);
    }

    @Test
    public void theSoundButtonFlipsTheSettingAndPlayShowsMusicOnUntilTheSoundEnds() {
        SwipeActivity swipe = openFromHome();
        TextView soundButton = swipe.findViewById(R.id.soundOnBtn);
        // The first tap turns sound off: the preference becomes false, and the label and icon both
        // switch.
        soundButton.performClick();
        assertFalse(soundPref());
        assertEquals(swipe.getString(R.string.soundOff), soundButton.getText().toString());
        assertEquals(R.drawable.ic_soundoff, topIcon(soundButton));
        // Turning sound back on while page 2 shows starts C's sound without a page change.
        swipe.viewPager.setCurrentItem(2);
        soundButton.performClick();
        assertTrue(soundPref());
        assertEquals(swipe.getString(R.string.soundOn), soundButton.getText().toString());
        assertEquals(R.drawable.ic_soundon, topIcon(soundButton));
        idle(600);
        assertPlaying(R.raw.c);

        // After another second C's 1000 ms sound has ended. Play replays it and shows music_on;
        // 1100 ms later the track has ended and the icon is back to music_off.
        idle(1000);
        TextView play = swipe.findViewById(R.id.imageViewPause);
        play.performClick();
        assertEquals(R.drawable.music_on, topIcon(play));
        assertPlaying(R.raw.c);
        idle(1100);
        assertEquals(R.drawable.music_off, topIcon(play));
    }

    @Test
    public void portraitAndLandscapeKeepThePageAndWorkAlike() {
        SwipeActivity swipe = openFromHome();
        swipe.swipeLayout.performClick();
        swipe.viewPager.setCurrentItem(4);
        idle(1500);
        // Back does not leave this screen; only screenChange does, which finishes it and starts
        // the portrait screen.
        swipe.onBackPressed();
        assertFalse(swipe.isFinishing());
        swipe.screenChange(null);
        assertTrue(swipe.isFinishing());
        Intent intent = shadowOf(swipe).getNextStartedActivity();
        assertEquals(SwipePortrait.class.getName(), intent.getComponent().getClassName());

        // Portrait opened from that intent keeps page 4, E, and shows its colour on the status
        // bar.
        SwipePortrait portrait = open(SwipePortrait.class, intent);
        assertEquals("E", shownLetter(portrait.viewPager));
        assertEquals(PagerColors.colors.get(4).intValue(), portrait.getWindow().getStatusBarColor());
        idle(600);
        assertPlaying(R.raw.e);
        portrait.selectAlphabets2(null);
        AlertDialog dialog = PortraitAlphabetDialogs.dialog;
        // Index 9 is J, at row 1, position 4; portrait's grid works the same way as landscape's.
        letterButton(grid(dialog), 9).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(9, portrait.viewPager.getCurrentItem());
        assertColours(portrait, portrait.actionLayout, 9);
        idle(1500);
        assertPlaying(R.raw.j);

        TextView soundButton = portrait.findViewById(R.id.soundOnBtnPortrait);
        soundButton.performClick();
        assertFalse(soundPref());
        assertEquals(R.drawable.ic_soundoff, topIcon(soundButton));
        soundButton.performClick();
        assertTrue(soundPref());
        assertEquals(portrait.getString(R.string.soundOn), soundButton.getText().toString());
        portrait.onBackPressed();
        assertFalse(portrait.isFinishing());
        // As in landscape, back keeps the screen open, and only screenChange2 finishes it.
        portrait.screenChange2(null);
        assertTrue(portrait.isFinishing());

        // Landscape reopened from portrait's intent comes back at page 9 with the hint GONE, since
        // it was not entered from home.
        SwipeActivity back = open(SwipeActivity.class, shadowOf(portrait).getNextStartedActivity());
        assertEquals(9, back.viewPager.getCurrentItem());
        assertEquals("J", shownLetter(back.viewPager));
        assertColours(back, back.actionLayout, 9);
        assertEquals(View.GONE, back.swipeLayout.getVisibility());
        // goHome finishes the screen.
        back.goHome(null);
        assertTrue(back.isFinishing());
    }
}
