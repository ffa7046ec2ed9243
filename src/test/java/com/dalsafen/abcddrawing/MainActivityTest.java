/*
 * Drives MainActivity and its DrawPaint view under Robolectric. Strokes are made by dispatching
 * real MotionEvents and buttons are pressed with performClick. Confirm dialogs are searched by
 * walking their view tree for text. Spoken feedback is checked through the static EffectsPlayer,
 * which saidSound reads after its 500 ms start delay, and tracks through the drawing view's media
 * player. Autosave runs on its own thread, so tests that need a tick poll in real time while
 * idling the main looper. Every screen that is opened goes into opened so teardown can pause it.
 */
package com.dalsafen.abcddrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.effects.EffectsPlayer;
import app.lanlezo.model.ReferrerTracker;

/** Musical drawing (MainActivity with DrawPaint): drawing, colours, eraser, undo/redo, pages, saving, loading, sound. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void device() {
        // Every media source reports 1000 ms and prepares at once, so tracks and spoken sounds can
        // start.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Nulled so saidSound and the null checks see only players created in this test.
        EffectsPlayer.sharedPlayer = null;
        // Storage is reported as mounted for the save and load paths.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Reset so the first test can see a touch set it.
        ReferrerTracker.touched = false;
    }

    // The autosave thread of an open screen keeps ticking: pause the screens so no tick reaches a later test.
    @After
    public void closeScreens() {
        for (ActivityController<MainActivity> c : opened) {
            // A stroke sets pathFinished and a save clears it, so clearing it leaves a late tick
            // nothing to write.
            c.get().drawingView.pathFinished = false;
            c.pause();
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void grantWrite() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void sound(boolean on) {
        // The module's own sound switch. The screen reads it at each touch or swatch tap, so a
        // change made mid-test takes effect at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE)
                .edit().putBoolean("SoundSecondModule", on).commit();
    }

    private MainActivity open() {
        // Kept in opened so closeScreens pauses it after the test.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        return c.get();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event time is now and metaState is 0; the event is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void stroke(MainActivity a, float x) {
        // One stroke: down at (x, 20), one move to (x + 30, 60) and up there. For example, x = 10
        // goes from (10, 20) to (40, 60).
        touch(a.drawingView, MotionEvent.ACTION_DOWN, x, 20);
        touch(a.drawingView, MotionEvent.ACTION_MOVE, x + 30, 60);
        touch(a.drawingView, MotionEvent.ACTION_UP, x + 30, 60);
    }

    private static void click(MainActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private static int trackOf(MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    // The sound said by EffectsPlayer, which starts 500 ms after the call.
    private static int saidSound() {
        idle(500);
        // The player must be playing after 500 ms; a null sharedPlayer fails here with a
        // NullPointerException.
        assertTrue(EffectsPlayer.sharedPlayer.isPlaying());
        return shadowOf(EffectsPlayer.sharedPlayer).getSourceResId();
    }

    private static List<View> views(View root, List<View> into) {
        // A pre-order walk: the root first, then each child subtree in child order.
        into.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), into);
            }
        }
        return into;
    }

    // The confirm dialog's text and its button of that label.
    private static boolean shows(Dialog d, String text) {
        for (View v : views(d.getWindow().getDecorView(), new ArrayList<>())) {
            // contentEquals compares the text whatever CharSequence type the view holds, such as a
            // Spanned.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        }
        return false;
    }

    private static void press(Dialog d, String label) {
        for (View v : views(d.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) {
                v.performClick();
                return;
            }
        }
        // A missing label fails the test and names the label.
        throw new AssertionError("no button " + label);
    }

    // Waits up to 20 s of real time for the autosave ticks to bring delay to this value.
    private static void waitForDelay(MainActivity a, int delay) throws InterruptedException {
        long start = System.currentTimeMillis();
        // Polls every 100 ms of real time, and idle(0) runs whatever is due on the main looper
        // between polls. On timeout it just returns, leaving the caller's assertion to fail.
        while (a.delay != delay && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(100);
            idle(0);
        }
    }

    private static File[] saved(MainActivity a) {
        File[] files = new File(a.saveDirectory).listFiles();
        // listFiles returns null when the directory does not exist; that counts here as no files.
        return files == null ? new File[0] : files;
    }

    @Test
    public void homeOpensItAndAStrokeIsDrawnInTheChosenColourWithTheTrackPlayingWhileTheFingerIsDown() {
        grantWrite();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // idle(1000) covers the drawing tile's one-second delay before it starts the screen.
        home.musicalDrawingModule(null);
        idle(1000);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent Home started, so whatever Home puts in that intent
        // reaches the screen.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(c);
        MainActivity a = c.get();

        // gc is the green swatch, whose colour is checked on the stroke below.
        click(a, R.id.gc);
        MediaPlayer track = a.drawingView.mediaPlayer;
        touch(a.drawingView, MotionEvent.ACTION_DOWN, 10, 10);
        // The track plays and loops only while the finger is down; ACTION_UP stops it.
        assertTrue(track.isPlaying());
        assertTrue(track.isLooping());
        touch(a.drawingView, MotionEvent.ACTION_MOVE, 40, 50);
        touch(a.drawingView, MotionEvent.ACTION_UP, 40, 50);
        assertFalse(track.isPlaying());
        assertEquals(1, a.drawingView.strokes.size());
        assertEquals(Color.parseColor("#4CAF50"), a.drawingView.strokes.get(0).color);
        assertTrue(a.drawingView.pathFinished);
        // Touching the canvas sets the static ReferrerTracker.touched flag.
        assertTrue(ReferrerTracker.touched);

        // with the module's sound off the track stays silent
        sound(false);
        touch(a.drawingView, MotionEvent.ACTION_DOWN, 100, 10);
        assertFalse(a.drawingView.mediaPlayer.isPlaying());
        touch(a.drawingView, MotionEvent.ACTION_UP, 100, 10);
        assertEquals(2, a.drawingView.strokes.size());
    }

    @Test
    public void eachListedSwatchSetsItsColourRotatesSaysItsColourAndSwitchesTrack() {
        MainActivity a = open();
        // Each row holds a swatch id, the colour sound it says and its drawing track; the tracks
        // run m1 to m5 twice across the ten listed swatches.
        int[][] swatches = {
                {R.id.pc, R.raw.pink_colour, R.raw.m1}, {R.id.yc, R.raw.yellow_colour, R.raw.m2},
                {R.id.gc, R.raw.green_colour, R.raw.m3}, {R.id.bc, R.raw.skyblue, R.raw.m4},
                {R.id.vc, R.raw.violet_colour, R.raw.m5}, {R.id.browncircle, R.raw.brown_music, R.raw.m1},
                {R.id.orange, R.raw.orange_music, R.raw.m2}, {R.id.red, R.raw.red_music, R.raw.m3},
                {R.id.blue, R.raw.blue_colour, R.raw.m4}, {R.id.pinkred, R.raw.rubypink, R.raw.m5}};
        for (int[] s : swatches) {
            View swatch = a.findViewById(s[0]);
            swatch.performClick();
            // The swatch's tag holds its colour string, which becomes both the paint colour and
            // selectedColor.
            assertEquals(Color.parseColor((String) swatch.getTag()), a.drawingView.color);
            assertEquals(swatch.getTag(), a.selectedColor);
            assertSame(a.rotateAnimation, swatch.getAnimation());
            assertEquals(s[2], trackOf(a.drawingView.mediaPlayer));
            assertEquals(s[1], saidSound());
        }

        // an unlisted swatch (black) only takes its colour
        LinearLayout paintColors = a.findViewById(R.id.paintColors);
        // Child 10 is the eleventh swatch in paintColors, the one missing from the table above.
        View black = paintColors.getChildAt(10);
        MediaPlayer track = a.drawingView.mediaPlayer;
        // Nulled so the assertNull below proves the tap said nothing.
        EffectsPlayer.sharedPlayer = null;
        black.performClick();
        assertEquals(Color.BLACK, a.drawingView.color);
        assertNull(black.getAnimation());
        // The same player instance, so the track was not switched.
        assertSame(track, a.drawingView.mediaPlayer);
        assertNull(EffectsPlayer.sharedPlayer);

        // with sound off a listed swatch takes its colour silently
        sound(false);
        a.findViewById(R.id.yc).performClick();
        assertEquals(Color.parseColor("#FFEB3B"), a.drawingView.color);
        assertSame(track, a.drawingView.mediaPlayer);
        assertNull(EffectsPlayer.sharedPlayer);
    }

    @Test
    public void eraserIsRefusedOnAnUntouchedPageThenShowsTheSizeBarAndTheColourButtonGoesBack() {
        MainActivity a = open();
        click(a, R.id.erasorBtn);
        assertEquals("Nothing to erase", ShadowToast.getTextOfLatestToast());
        assertFalse(a.drawingView.erase);
        assertEquals(View.VISIBLE, a.paintColorsLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.seekBarLayout.getVisibility());

        // After one stroke the same button enters erase mode: the size bar replaces the colour
        // row, and the erase track and sound play.
        stroke(a, 10);
        click(a, R.id.erasorBtn);
        assertTrue(a.drawingView.erase);
        assertEquals(View.VISIBLE, a.seekBarLayout.getVisibility());
        assertEquals(View.GONE, a.paintColorsLayout.getVisibility());
        assertEquals(R.raw.erase_sound, trackOf(a.drawingView.mediaPlayer));
        assertEquals(R.raw.erase_updated, saidSound());
        stroke(a, 10);
        // The erase stroke is second in the list and drawn in -1, which is Color.WHITE as an int.
        assertEquals(-1, a.drawingView.strokes.get(1).color);

        click(a, R.id.colorfunc);
        assertFalse(a.drawingView.erase);
        // Leaving erase mode restores the colour kept in selectedColor.
        assertEquals(Color.parseColor(a.selectedColor), a.drawingView.color);
        assertEquals(View.VISIBLE, a.paintColorsLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.seekBarLayout.getVisibility());
        assertEquals(R.raw.colour, saidSound());
    }

    @Test
    public void undoAndRedoMoveTheNewestStrokeBetweenTheListsAndSayWhenAListIsEmpty() {
        MainActivity a = open();
        // On empty lists, undo and redo each show a toast and say a sound. Each sound is read
        // before the next click so the two do not mix.
        click(a, R.id.undoBtn);
        assertEquals("Nothing to undo", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.nothing_to_undo, saidSound());
        click(a, R.id.reduBtn);
        assertEquals("Nothing to redo", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.nothing_to_redo, saidSound());

        stroke(a, 10);
        stroke(a, 100);
        DrawPaint.Stroke first = a.drawingView.strokes.get(0);
        DrawPaint.Stroke second = a.drawingView.strokes.get(1);
        // Cleared so the next check shows undo itself setting pathFinished, as a stroke does.
        a.drawingView.pathFinished = false;
        click(a, R.id.undoBtn);
        assertEquals(R.raw.undo_updated, saidSound());
        // Undo moves the last entry of strokes to the end of undoneStrokes, so after two undos
        // undoneStrokes is [second, first].
        click(a, R.id.undoBtn);
        assertEquals(0, a.drawingView.strokes.size());
        assertSame(second.path, a.drawingView.undoneStrokes.get(0).path);
        assertSame(first.path, a.drawingView.undoneStrokes.get(1).path);
        assertTrue(a.drawingView.pathFinished);

        // Redo moves the last undone entry, first, back to strokes with its colour, leaving
        // [second].
        click(a, R.id.reduBtn);
        assertEquals(R.raw.redo_updated, saidSound());
        assertEquals(1, a.drawingView.strokes.size());
        assertSame(first.path, a.drawingView.strokes.get(0).path);
        assertEquals(first.color, a.drawingView.strokes.get(0).color);
        assertSame(second.path, a.drawingView.undoneStrokes.get(0).path);

        // a new stroke drops what was undone
        stroke(a, 50);
        assertEquals(0, a.drawingView.undoneStrokes.size());
        assertEquals(2, a.drawingView.strokes.size());
    }

    @Test
    public void newPageIsRefusedOnAnUntouchedPageAndYesSavesClearsAndTakesANewName() {
        grantWrite();
        MainActivity a = open();
        click(a, R.id.addPage);
        assertEquals("It's a New Page already", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        stroke(a, 10);
        click(a, R.id.addPage);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(shows(confirm, a.getString(R.string.new_msg)));
        press(confirm, "No");
        assertFalse(confirm.isShowing());
        assertEquals(1, a.drawingView.strokes.size());
        assertEquals(0, saved(a).length);

        // Yes saves the page under the name in use before clearing, then picks a new name.
        String oldName = a.fileName;
        click(a, R.id.addPage);
        press(ShadowDialog.getLatestDialog(), "Yes");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File[] files = saved(a);
        assertEquals(1, files.length);
        assertEquals(oldName, files[0].getName());
        Bitmap page = BitmapFactory.decodeFile(files[0].getPath());
        // The saved PNG is the canvas at the view's width.
        assertEquals(a.drawingView.getWidth(), page.getWidth());
        assertEquals(0, a.drawingView.strokes.size());
        assertFalse(a.drawingView.hasBitmap);
        // New names are BD_, six digits, an underscore, six digits, then .png.
        assertTrue(a.fileName.matches("BD_\\d{6}_\\d{6}\\.png"));
        assertTrue(a.hasDrawn);
    }

    @Test
    public void autosaveWritesAChangedDrawingOnTheNextTenSecondTickAndNothingWhileUnchanged() throws Exception {
        grantWrite();
        MainActivity a = open();
        // The path ends with a folder named after the app_name string and lies under the parent of
        // the external files directory.
        assertTrue(a.saveDirectory.endsWith("ABCD Drawing" + File.separator + a.getString(R.string.app_name)));
        assertTrue(a.saveDirectory.startsWith(a.getExternalFilesDir(null).getParent()));
        // the first tick finds nothing changed
        long start = System.currentTimeMillis();
        // delay rises by 10 on each autosave tick, so going from 0 to 10 marks the first tick,
        // which finds no change and writes nothing.
        while (a.delay == 0 && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(10, a.delay);
        assertEquals(0, saved(a).length);

        stroke(a, 10);
        start = System.currentTimeMillis();
        // The next tick after the stroke saves the drawing; up to 20 s of real time is allowed.
        while (saved(a).length == 0 && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(100);
            idle(0);
        }
        File[] files = saved(a);
        assertEquals(1, files.length);
        assertEquals(a.fileName, files[0].getName());
        assertEquals(a.drawingView.getHeight(), BitmapFactory.decodeFile(files[0].getPath()).getHeight());
        // Saving clears pathFinished, so the following ticks write nothing until the next stroke.
        assertFalse(a.drawingView.pathFinished);
        assertEquals("Drawing was Saved:just now! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuickPauseAndResumeKeepsASingleAutosaveLoop() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainActivity a = c.get();
        waitForDelay(a, 10);
        c.pause().resume();
        // one loop ticks once in the next ten seconds, a second loop would tick too
        waitForDelay(a, 20);
        // Two loops would each add 10 and reach 30; one more second with the looper idled shows
        // delay staying at 20.
        Thread.sleep(1000);
        idle(0);
        assertEquals(20, a.delay);
    }

    @Test
    public void writePermissionIsAskedWithCode10AndTheDrawingIsSavedOnceGranted() {
        MainActivity a = open();
        // open() asks for write permission with request code 10, and saveDirectory stays null
        // until it is granted.
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
        assertNull(a.saveDirectory);
        stroke(a, 10);

        String[] write = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        a.onRequestPermissionsResult(10, write, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied! Image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertNull(a.saveDirectory);

        // The granted result sets saveDirectory and saves the stroke drawn earlier under fileName.
        grantWrite();
        a.onRequestPermissionsResult(10, write, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(a.saveDirectory);
        assertTrue(new File(a.saveDirectory, a.fileName).isFile());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // as the start runs it: decoding the saved files reaches java.io
    public void loadShowsTheSavedDrawingsInRowsOfThreeAndYesDrawsThePickedOneOnTheClearedCanvas() throws Exception {
        grantWrite();
        MainActivity a = open();
        click(a, R.id.moreBtn);
        // An empty save directory gets a toast and a spoken message instead of a dialog.
        assertEquals("No previous drawings", ShadowToast.getTextOfLatestToast());
        assertEquals(R.raw.no_previous_drawing, saidSound());
        assertNull(ShadowDialog.getLatestDialog());

        // Four 60 x 40 solid blue PNGs written straight into the save directory.
        for (int i = 0; i < 4; i++) {
            Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(a.saveDirectory, "BD_" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        click(a, R.id.moreBtn);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        LinearLayout rows = list.findViewById(R.id.parentView);
        // Thumbnails go three to a row, so four files make two rows, of 3 and 1.
        assertEquals(2, rows.getChildCount());
        assertEquals(3, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        assertEquals(1, ((ViewGroup) rows.getChildAt(1)).getChildCount());
        list.findViewById(R.id.closeDialogue).performClick();
        assertFalse(list.isShowing());

        stroke(a, 10);
        click(a, R.id.moreBtn);
        list = ShadowDialog.getLatestDialog();
        // The second thumbnail of the first row. All four files are identical, so which file it
        // shows does not matter.
        View thumbnail = ((ViewGroup) ((LinearLayout) list.findViewById(R.id.parentView)).getChildAt(0)).getChildAt(1);
        // With a stroke on the page, picking closes the list, says the load sound and asks before
        // replacing the drawing.
        thumbnail.performClick();
        assertFalse(list.isShowing());
        assertEquals(R.raw.load_previous_drawing, saidSound());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm, a.getString(R.string.sure11)));
        press(confirm, "Yes");
        assertFalse(confirm.isShowing());
        // Yes clears the strokes and sets the picked image as the canvas bitmap: 60 px wide and
        // blue at (10, 10).
        assertEquals(0, a.drawingView.strokes.size());
        assertTrue(a.drawingView.hasBitmap);
        assertEquals(60, a.drawingView.bitmap.getWidth());
        assertEquals(Color.BLUE, a.drawingView.bitmap.getPixel(10, 10));
    }

    @Test
    public void theSoundMenuItemFlipsTheSettingTitleAndIcon() {
        MainActivity a = open();
        Menu menu = a.toolbar.getMenu();
        MenuItem item = menu.findItem(R.id.action_sound);
        assertEquals(a.getString(R.string.soundOn), item.getTitle());
        // This screen's menu hides the more item.
        assertFalse(menu.findItem(R.id.action_more).isVisible());

        menu.performIdentifierAction(R.id.action_sound, 0);
        assertEquals(a.getString(R.string.soundOff), item.getTitle());
        // The toggle writes SoundSecondModule through soundSettings, the same key that sound()
        // writes.
        assertFalse(a.soundSettings.getBooleanPref("SoundSecondModule"));
        assertEquals(R.drawable.ic_soundoff, shadowOf(item.getIcon()).getCreatedFromResId());
        // a screen opened with sound off shows the off state
        MainActivity quiet = open();
        assertEquals(a.getString(R.string.soundOff), quiet.toolbar.getMenu().findItem(R.id.action_sound).getTitle());

        menu.performIdentifierAction(R.id.action_sound, 0);
        assertEquals(a.getString(R.string.soundOn), item.getTitle());
        assertTrue(a.soundSettings.getBooleanPref("SoundSecondModule"));
        assertEquals(R.drawable.ic_soundon, shadowOf(item.getIcon()).getCreatedFromResId());
    }
}
