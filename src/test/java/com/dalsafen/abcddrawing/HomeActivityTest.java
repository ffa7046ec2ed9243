/*
 * Drives HomeActivity under Robolectric through its toolbar menu, back key, drawer, dialogs and
 * module tiles. It checks shared preferences, started intents, media players and analytics events.
 * device() resets static state before each test, and tests that seed preferences do so before
 * open() builds the activity. moduleReturns() acts out opening the colouring module and getting
 * its cancelled result, which is when the rate dialog may appear, and returns that dialog or null.
 * idle() advances the main looper's clock to release delayed work such as the drawing and writing
 * tile starts.
 */
package com.dalsafen.abcddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.effects.EffectsPlayer;
import app.lanlezo.model.ReferrerTracker;
import app.music.home.RateDialogState;
import app.ui.AboutDialog;
import app.ui.RateDialog;
import com.dalsafen.abcddrawing.lanlezo.HomePageActivity;
import com.dalsafen.abcddrawing.writing.writingmain.LetterHome;
import com.google.firebase.analytics.FirebaseAnalytics;
import ui.dialog.action.ActionDialog;

/** The home screen: sound menu, drawer and About, exit and rate dialogs, the module tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final int END = Gravity.END;
    private static final long HOUR = 3600000L;
    private HomeActivity home;
    private SharedPreferences prefs;

    @Before
    public void device() {
        // Every media source reports a 1000 ms duration with no preparation delay, so the players
        // the screen creates can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Static state outlives a test in the same process. The shared effects player and the rate
        // dialog counter are reset so earlier tests cannot affect the isPlaying checks or the
        // two-per-process cap.
        EffectsPlayer.sharedPlayer = null;
        RateDialogState.timesShown = 0;
        // The same preferences file the activity reads; seeded values must be written before
        // open().
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    }

    private void open() {
        // setup() runs create, start, resume and visible, so the menu and drawer exist when this
        // returns.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertSoundItem(boolean on) {
        MenuItem item = toolbarMenu().findItem(R.id.action_sound);
        assertEquals(home.getString(on ? R.string.soundOn : R.string.soundOff), item.getTitle().toString());
        // The icon is compared by the drawable resource it was created from.
        assertEquals(on ? R.drawable.ic_soundon : R.drawable.ic_soundoff, shadowOf(item.getIcon()).getCreatedFromResId());
    }

    private Menu toolbarMenu() {
        return ((android.widget.Toolbar) home.findViewById(R.id.toolbarId)).getMenu();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Finds views whose text contains the label, ignoring case, and returns the first; with no
     * match, get(0) throws IndexOutOfBoundsException.
     */
    private static View button(ActionDialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The colouring module is opened and comes back. */
    private Dialog moduleReturns() {
        // Noting the latest dialog first tells a dialog left over from an earlier step apart from
        // one this return shows.
        Dialog before = ShadowDialog.getLatestDialog();
        tile(home.fourLAnimation).performClick();
        // The colouring tile starts its activity at once, so the started intent is there to answer
        // with a cancelled result.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Dialog latest = ShadowDialog.getLatestDialog();
        // Null when no new dialog is showing; this is how the tests see a wait or the cap holding
        // back the rate dialog.
        return latest != before && latest != null && latest.isShowing() ? latest : null;
    }

    private static View tile(View animation) {
        // The click handler sits on the tile, the animation's parent view, not on the animation
        // itself.
        return (View) animation.getParent();
    }

    @Test
    public void soundMenuShowsTheStoredStateAndFlipsMusicAndAnimations() {
        // Stored as false before open(), so the screen starts silent: the menu shows the off state
        // and no music player exists yet.
        prefs.edit().putBoolean("Sound", false).commit();
        open();
        Menu menu = toolbarMenu();
        assertSoundItem(false);
        assertNull(home.musicController.player);

        menu.performIdentifierAction(R.id.action_sound, 0);
        assertSoundItem(true);
        assertTrue(prefs.getBoolean("Sound", false));
        assertTrue(home.musicController.player.isPlaying());
        assertTrue(home.oneLAnimation.lottieDrawable.animator.isRunning());

        // Kept so its state can be checked after the screen lets it go: turning sound off leaves
        // the player in END, that is, released.
        MediaPlayer player = home.musicController.player;
        menu.performIdentifierAction(R.id.action_sound, 0);
        assertSoundItem(false);
        assertFalse(prefs.getBoolean("Sound", true));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(home.fourLAnimation.lottieDrawable.animator.isPaused());
    }

    @Test
    public void soundMenuGoesByTheTitleTextNotItsInstance() {
        open();
        // A StringBuilder whose text equals the on label still counts as on, so the toggle
        // compares the title's text.
        toolbarMenu().findItem(R.id.action_sound).setTitle(new StringBuilder("Sound On"));
        toolbarMenu().performIdentifierAction(R.id.action_sound, 0);
        assertSoundItem(false);
        assertFalse(prefs.getBoolean("Sound", true));
    }

    @Test
    public void moreOpensTheDrawerWhoseAboutItemShowsAboutDialog() {
        open();
        toolbarMenu().performIdentifierAction(R.id.action_more, 0);
        assertTrue(home.drawerLayout.isDrawerOpen(END));
        // A second tap closes the open drawer.
        toolbarMenu().performIdentifierAction(R.id.action_more, 0);
        assertFalse(home.drawerLayout.isDrawerOpen(END));

        toolbarMenu().performIdentifierAction(R.id.action_more, 0);
        // The About row is found through the MenuItem set as its view's tag; tapping it closes the
        // drawer and shows an AboutDialog.
        home.navView.findViewWithTag(home.navView.getMenu().findItem(R.id.nav_about)).performClick();
        assertFalse(home.drawerLayout.isDrawerOpen(END));
        AboutDialog about = (AboutDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertEquals("Version:2.0.2.21", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());

        click(about, R.id.txt_term_of_use);
        Intent terms = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Uri.parse(home.getString(R.string.terms_url)), terms.getData());
        click(about, R.id.txt_privacy_policy);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(home.getString(R.string.privacy_url)), privacy.getData());

        click(about, R.id.btnNone);
        assertFalse(about.isShowing());
    }

    @Test
    public void backAsksBeforeExiting() {
        open();
        home.onBackPressed();
        ActionDialog confirm = (ActionDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // No only dismisses; the activity keeps running.
        button(confirm, "No").performClick();
        assertFalse(confirm.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        confirm = (ActionDialog) ShadowDialog.getLatestDialog();
        // Yes dismisses, finishes the activity and plays the goodbye track through the shared
        // effects player.
        button(confirm, "Yes").performClick();
        assertFalse(confirm.isShowing());
        assertTrue(home.isFinishing());
        assertTrue(EffectsPlayer.sharedPlayer.isPlaying());
        assertEquals(R.raw.bye_music, shadowOf(EffectsPlayer.sharedPlayer).getSourceResId());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesIt() {
        open();
        toolbarMenu().performIdentifierAction(R.id.action_more, 0);
        home.onBackPressed();
        assertFalse(home.drawerLayout.isDrawerOpen(END));
        // Null because no dialog was created at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateDialogAfterAModuleReturnsAtMostTwiceAProcess() {
        open();
        Dialog first = moduleReturns();
        assertTrue(first instanceof RateDialog);
        // On the very first showing IsRateFirstTime is still true, so the already-rated button is
        // hidden, and showing the dialog stores false.
        assertEquals(View.GONE, first.findViewById(R.id.btnAlreadyRate).getVisibility());
        assertFalse(prefs.getBoolean("IsRateFirstTime", true));

        long before = System.currentTimeMillis();
        click(first, R.id.btnRatelater);
        assertFalse(first.isShowing());
        assertTrue(prefs.getLong("RateMeClick", 0) >= before);
        assertNull(moduleReturns());   // "later" waits five hours

        // Six hours back passes the five-hour wait after later, and timesShown is 1, which is
        // under the cap of two.
        long sixHoursAgo = System.currentTimeMillis() - 6 * HOUR;
        prefs.edit().putLong("RateMeClick", sixHoursAgo).commit();
        Dialog second = moduleReturns();
        assertEquals(View.VISIBLE, second.findViewById(R.id.btnAlreadyRate).getVisibility());
        click(second, R.id.btnRatelater);
        assertFalse(second.isShowing());
        assertEquals(sixHoursAgo, prefs.getLong("RateMeClick", 0));   // stored only at the first showing

        assertNull(moduleReturns());   // the third time allows it, the cap does not
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() {
        open();
        long before = System.currentTimeMillis();
        // Rate also stores RateMeClick. That is why the second try below removes it; otherwise the
        // five-hour wait would hold the dialog back.
        click(moduleReturns(), R.id.btnRate);
        assertTrue(prefs.getLong("RateMeClick", 0) >= before);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.dalsafen.abcddrawing"), store.getData());

        // no store app: the browser opens the store's page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, startActivity throws for intents that nothing resolves. Only
        // this web intent gets a resolver, so the market intent fails and this one is started
        // instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dalsafen.abcddrawing"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        prefs.edit().remove("RateMeClick").commit();
        click(moduleReturns(), R.id.btnRate);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void alreadyRatedWaitsFifteenDays() {
        // Seeded before open(), so the first dialog already shows the already-rated button.
        prefs.edit().putBoolean("IsRateFirstTime", false).commit();
        open();
        Dialog dialog = moduleReturns();
        long before = System.currentTimeMillis();
        click(dialog, R.id.btnAlreadyRate);
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getLong("AlreadyRateClick", 0) >= before);
        assertNull(moduleReturns());

        // 14 days is under the 15-day wait and 16 days passes it. With only one showing so far,
        // the cap still allows the dialog.
        prefs.edit().putLong("AlreadyRateClick", System.currentTimeMillis() - 14 * 24 * HOUR).commit();
        assertNull(moduleReturns());
        prefs.edit().putLong("AlreadyRateClick", System.currentTimeMillis() - 16 * 24 * HOUR).commit();
        assertTrue(moduleReturns() instanceof RateDialog);
    }

    @Test
    public void alphabetTileLogsAndOpensTheSwipeScreen() {
        open();
        // These flags are static; they are set to the opposite of the expected result so the tap
        // can be seen flipping them.
        ReferrerTracker.active = false;
        ReferrerTracker.pending = true;
        tile(home.oneLAnimation).performClick();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(home);
        // The tap's event is the last one recorded.
        assertEquals("select_content", analytics.events.get(analytics.events.size() - 1).first);
        assertEquals("alphabet_Learning", analytics.events.get(analytics.events.size() - 1).second.getString("item_name"));
        assertTrue(ReferrerTracker.active);
        assertFalse(ReferrerTracker.pending);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SwipeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.getBooleanExtra("testCase", false));
        // Each tile uses its own request code: 1 here, 2 for drawing, 3 for writing and 4 for
        // colouring.
        assertEquals(1, started.requestCode);
    }

    @Test
    public void drawingAndWritingTilesOpenAfterTheirDelayOneAtATime() {
        open();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(home);
        int events = analytics.events.size();
        tile(home.twoLAnimation).performClick();
        // Both taps log an event, but while the drawing start is pending the writing tap starts
        // nothing, not even later.
        tile(home.threeLAnimation).performClick();   // pending: starts nothing
        assertEquals(events + 2, analytics.events.size());
        // 999 ms is one short of the 1000 ms drawing delay, so nothing has started yet; the next 1
        // ms reaches it.
        idle(999);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        idle(1);
        ShadowActivity.IntentForResult drawing = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), drawing.intent.getComponent().getClassName());
        assertEquals(2, drawing.requestCode);
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        tile(home.threeLAnimation).performClick();
        // Once nothing else is pending, the writing start needs at most 100 ms.
        idle(100);
        ShadowActivity.IntentForResult writing = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LetterHome.class.getName(), writing.intent.getComponent().getClassName());
        assertEquals(3, writing.requestCode);
    }

    @Test
    public void colouringTileOpensAtOnce() {
        open();
        // No idling is needed; the start is recorded straight away.
        tile(home.fourLAnimation).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomePageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(4, started.requestCode);
    }
}
