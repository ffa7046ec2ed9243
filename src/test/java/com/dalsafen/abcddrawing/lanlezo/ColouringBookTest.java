/*
 * Robolectric tests drive the picture list and the colouring page through real clicks and
 * synthetic touch events, then check which activity was started, which views are visible and how
 * strokes were painted. Each test builds fresh activities through the helper methods, and a
 * stroke's colour and width are read back from the last entry in the legacy canvas shadow's
 * path-paint history. The @Before method resets the static palette state in ReferrerTracker and
 * the shared EffectsPlayer, because static fields survive from one test to the next in the same
 * JVM. It also mounts external storage and grants the write permission, so pages open without
 * asking and saves can write.
 */
package com.dalsafen.abcddrawing.lanlezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.effects.EffectsPlayer;
import app.lanlezo.item.ColorItem;
import app.lanlezo.model.ReferrerTracker;

import com.dalsafen.abcddrawing.R;

/** The colouring book: the picture list (HomePageActivity) and the colouring page (ColorPageDrawing). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")   // the pages are landscape
@GraphicsMode(GraphicsMode.Mode.LEGACY)   // strokes are read back from the canvas's drawing history
public class ColouringBookTest {

    @Before
    public void device() {
        // Every media source the app opens gets media info with a 1000 ms duration and no
        // preparation delay, so the background music and effect players can prepare and play under
        // the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Dropping the static player means a player made in an earlier test is not carried into
        // this one.
        EffectsPlayer.sharedPlayer = null;
        // Storage is mounted and the write permission is granted before any page is built; the
        // permission test denies it again to see the page ask on creation.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the palette and the last choices are static and outlive a page
        ReferrerTracker.paletteNotBuilt = true;
        // Row 0 is the marked palette row on a new page, which the first-tap test checks as "[1,
        // 0, …]"; a shadeColor of 0 lets a test see that a right-hand button's shade leaves it
        // untouched.
        ReferrerTracker.selectedPosition = 0;
        ReferrerTracker.shadeColor = 0;
    }

    /**
     * Runs the work queued on the main looper, so view changes deferred by a tool switch take
     * effect before visibility is checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomePageActivity home() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // views have sizes that taps can use.
        return Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    private static ColorPageDrawing page(Intent intent) {
        return Robolectric.buildActivity(ColorPageDrawing.class, intent).setup().get();
    }

    /**
     * The default page: "image" becomes the coloured image's drawable and "image2" the background
     * of R.id.imageView, as the first test checks for a picture picked from the list.
     */
    private static ColorPageDrawing page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorPageDrawing.class);
        intent.putExtra("image", R.drawable.rose_fill);
        intent.putExtra("image2", R.drawable.rose);
        return page(intent);
    }

    private static int resId(Drawable drawable) {
        // Gives the resource id the drawable was inflated from, so icons and backgrounds can be
        // compared by id instead of by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, and metaState is 0; the event is recycled once it
        // has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Despite the name, this is a tap: a down and an up at the same point, which makes a seek bar
     * move to the touched position.
     */
    private static void drag(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    // A finger stroke on the canvas; returns the colour of the paint the finished stroke was drawn with.
    private static int stroke(ColorPageDrawing a) {
        // The stroke goes from (10, 10) to (40, 30) in the canvas view's coordinates; the up event
        // finishes the path so it is drawn onto the backing canvas.
        touch(a.canvasView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.canvasView, MotionEvent.ACTION_MOVE, 40, 30);
        touch(a.canvasView, MotionEvent.ACTION_UP, 40, 30);
        ShadowLegacyCanvas canvas = Shadow.extract(a.canvasView.canvas);
        // The last history entry is the stroke just finished; with no drawn path the index would
        // be -1, so a stroke must come first.
        return canvas.getDrawnPathPaint(canvas.getPathPaintHistoryCount() - 1).getColor();
    }

    private static float strokeWidth(ColorPageDrawing a) {
        // Reads the same last entry as stroke() and draws nothing itself, so it must be called
        // after a stroke.
        ShadowLegacyCanvas canvas = Shadow.extract(a.canvasView.canvas);
        return canvas.getDrawnPathPaint(canvas.getPathPaintHistoryCount() - 1).getStrokeWidth();
    }

    // The colour the shade bar reports for a touch at its left end: the first shade.
    private static void pickFirstShade(ColorPageDrawing a) {
        // The tap sits at half the bar's height so it lands on the bar itself.
        drag(a.colorSeekBar, 0, a.colorSeekBar.getHeight() / 2f);
    }

    private static int firstShade(Context context, int shadeArray) {
        // The expected colour for pickFirstShade: index 0 of the shade array resource of the
        // chosen row or button.
        return context.getResources().getIntArray(shadeArray)[0];
    }

    // The five tool buttons, top to bottom: colour, brush, eraser, hint, save.
    private static void tool(ColorPageDrawing a, int index) {
        // Relies on the tool layout's children keeping the order given above; index 4 saves the
        // drawing.
        a.operatBtnLayout.getChildAt(index).performClick();
    }

    private static int[] markedRows(ColorPageDrawing a) {
        // Only child views the grid has laid out are counted; on this landscape screen all eleven
        // rows are laid out, so the strings below have eleven entries.
        RecyclerView grid = a.colorBtnGrid;
        int[] marks = new int[grid.getChildCount()];
        for (int i = 0; i < marks.length; i++) {
            // A row counts as marked when its img_selected view is VISIBLE; INVISIBLE and GONE
            // both give 0.
            marks[i] = grid.getChildAt(i).findViewById(R.id.img_selected).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return marks;
    }

    private static File drawingDir(Context context) {
        // Saved drawings are kept in a "ColourBook" folder inside the app's own "ColourBook"
        // external files directory.
        return new File(context.getExternalFilesDir("ColourBook"), "ColourBook");
    }

    @Test
    public void picturesOpenTheColouringPageScrollAndSwitchTheMusic() {
        HomePageActivity home = home();
        // The pictures are the children of the scroll view's single child, one per picture.
        ViewGroup strip = (ViewGroup) home.scrollView.getChildAt(0);
        Set<String> pairs = new HashSet<>();
        Intent last = null;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).performClick();
            last = shadowOf(home).getNextStartedActivity();
            assertEquals(ColorPageDrawing.class.getName(), last.getComponent().getClassName());
            // Resource entry names are joined as "fill/outline", so a pair repeated by two
            // pictures would count only once.
            pairs.add(home.getResources().getResourceEntryName(last.getIntExtra("image", 0)) + "/"
                    + home.getResources().getResourceEntryName(last.getIntExtra("image2", 0)));
        }
        // Twenty-seven distinct pairs means every picture opens its own pair of images.
        assertEquals(27, pairs.size());
        assertTrue(home.isFinishing());
        // The page opened from the last picture's intent must show that intent's two images.
        ColorPageDrawing a = page(last);
        assertEquals(last.getIntExtra("image", 0), resId(a.coloredImage.getDrawable()));
        assertEquals(last.getIntExtra("image2", 0), resId(a.findViewById(R.id.imageView).getBackground()));

        home = home();
        home.rightScrollButton.performClick();
        home.rightScrollButton.performClick();
        // Two taps to the right give 1000, so each tap scrolls 500 px.
        assertEquals(1000, home.scrollView.getScrollX());
        home.leftScrollButton.performClick();
        assertEquals(500, home.scrollView.getScrollX());
        home.leftScrollButton.performClick();
        home.leftScrollButton.performClick();
        // From 500, one tap to the left reaches 0, and the next one stays at 0 instead of going to
        // -500.
        assertEquals(0, home.scrollView.getScrollX());

        assertTrue(home.musicManager.player.isPlaying());
        assertEquals(R.drawable.on_sound_trace, resId(home.soundIcon.getDrawable()));
        // Turning the sound off stores false under "fourModuleSound", switches the icon and stops
        // the player; the second tap reverses all three.
        home.soundIcon.performClick();
        assertFalse(home.prefs.prefs.getBoolean("fourModuleSound", true));
        assertEquals(R.drawable.off_sound_trace, resId(home.soundIcon.getDrawable()));
        assertFalse(home.musicManager.player.isPlaying());
        home.soundIcon.performClick();
        assertTrue(home.prefs.prefs.getBoolean("fourModuleSound", false));
        assertEquals(R.drawable.on_sound_trace, resId(home.soundIcon.getDrawable()));
        assertTrue(home.musicManager.player.isPlaying());

        // Back from the list finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void strokesDrawInThePaintColourChosenFromThePaletteAndItsShades() {
        ColorPageDrawing a = page();
        // the brush starts red, 9 px wide
        assertEquals(Color.RED, stroke(a));
        assertEquals(9f, strokeWidth(a), 0f);

        // a palette row: only it is marked, its shades go to the bar, and a shade becomes the paint
        a.colorBtnGrid.getChildAt(3).findViewById(R.id.SlideBtn).performClick();
        // The chosen row is stored in the static ReferrerTracker, which is how a later page knows
        // it.
        assertEquals(3, ReferrerTracker.selectedPosition);
        assertEquals("[0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(markedRows(a)));
        assertEquals(View.VISIBLE, a.colorSeekBar.getVisibility());
        pickFirstShade(a);
        // Row 3's first shade comes from R.array.skyBlue_shade; the pick is stored as
        // ReferrerTracker.shadeColor and used as the paint.
        int skyBlue = firstShade(a, R.array.skyBlue_shade);
        assertEquals(skyBlue, ReferrerTracker.shadeColor);
        assertEquals(skyBlue, stroke(a));

        // a right-hand button: its colour, its marker only, its shades, and the brush bar restyled
        a.findViewById(R.id.buttonYellow).performClick();
        assertEquals(a.getColor(R.color.colorYellow), stroke(a));
        // The ten right-hand button markers; after the yellow button only yellowRight may be
        // VISIBLE, and every other marker is GONE.
        int[] markers = {R.id.redRight, R.id.pinkARight, R.id.pinkBRight, R.id.blueARight, R.id.yellowRight,
                R.id.yellowOrangeRight, R.id.greenRight, R.id.greenLightRight, R.id.blackRight, R.id.WhiteRight};
        for (int marker : markers) {
            assertEquals(marker == R.id.yellowRight ? View.VISIBLE : View.GONE, a.findViewById(marker).getVisibility());
        }
        // The right-hand button also restyles the brush bar with the yellow track and thumb
        // drawables.
        assertEquals(R.drawable.seekbaryellow, resId(a.brushSeekBar.getProgressDrawable()));
        assertEquals(R.drawable.thumbyellow, resId(a.brushSeekBar.getThumb()));
        pickFirstShade(a);
        // After a right-hand button, the shade bar offers that button's shade array.
        assertEquals(firstShade(a, R.array.yellow_shade), stroke(a));
    }

    @Test
    public void firstPaletteTapMovesTheMarkAndTheChoiceCarriesToTheNextPicture() {
        ColorPageDrawing a = page();
        // The mark starts on row 0 because the static selectedPosition was reset to 0.
        assertEquals("[1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(markedRows(a)));
        a.colorBtnGrid.getChildAt(7).findViewById(R.id.SlideBtn).performClick();
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0]", Arrays.toString(markedRows(a)));

        // buttonHulk starts another colouring page, and the next line builds that page from the
        // started intent.
        a.findViewById(R.id.buttonHulk).performClick();
        ColorPageDrawing next = page(shadowOf(a).getNextStartedActivity());
        // The mark and the row's shades carry over because they are held in static fields, not in
        // the page.
        assertEquals("[0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0]", Arrays.toString(markedRows(next)));
        pickFirstShade(next);
        assertEquals(firstShade(next, R.array.Green_shade), stroke(next));
    }

    @Test
    public void paletteTapsKeepEachRowsOwnShadeArrays() {
        ColorPageDrawing a = page();
        a.colorBtnGrid.getChildAt(3).findViewById(R.id.SlideBtn).performClick();
        a.colorBtnGrid.getChildAt(5).findViewById(R.id.SlideBtn).performClick();
        // After taps on rows 3 and 5, every row still holds its own arrays: the shade and seeds
        // ids both match the page's shadeArrayIds entry, and the colour id matches colorArrayIds.
        for (int i = 0; i < a.shadeArrayIds.length; i++) {
            ColorItem row = ReferrerTracker.colorItems.get(i);
            assertEquals(a.shadeArrayIds[i], row.shadeArrayId);
            assertEquals(a.shadeArrayIds[i], row.seedsArrayId);
            assertEquals(a.colorArrayIds[i], row.colorArrayId);
        }
    }

    @Test
    public void theBrushTakesAPaletteRowChosenAfterAShadeOfAnother() {
        ColorPageDrawing a = page();
        // A shade of row 3 is picked first; tapping row 5 afterwards and opening the brush tool
        // must paint with row 5's gem colour, not the earlier shade.
        a.colorBtnGrid.getChildAt(3).findViewById(R.id.SlideBtn).performClick();
        pickFirstShade(a);
        a.colorBtnGrid.getChildAt(5).findViewById(R.id.SlideBtn).performClick();
        tool(a, 1);
        assertEquals(a.gemColors[5], stroke(a));
    }

    @Test
    public void theShadePanelPaintsTheTappedButtonsColour() {
        ColorPageDrawing a = page();
        a.findViewById(R.id.buttonYellow).performClick();
        // Opening the colour tool after the yellow button keeps yellow as the paint.
        tool(a, 0);
        assertEquals(a.getColor(R.color.colorYellow), stroke(a));
    }

    @Test
    public void aShadeAfterAPaletteButtonIsKeptAsTheSelectedColour() {
        ColorPageDrawing a = page();
        a.findViewById(R.id.buttonGreen).performClick();
        assertEquals(a.getColor(R.color.greenColor), stroke(a));
        pickFirstShade(a);
        int shade = firstShade(a, R.array.light_Green_shade);
        assertEquals(shade, a.selectedColor);
        // A shade picked after a right-hand button is kept in selectedColor only, while
        // ReferrerTracker.shadeColor stays 0; a palette row's shade goes to shadeColor instead.
        assertEquals(0, ReferrerTracker.shadeColor);
        assertEquals(shade, stroke(a));
        // the colour panel applies the kept shade; the brush panel knows only the stored bar colour
        tool(a, 0);
        assertEquals(shade, stroke(a));
        tool(a, 1);
        assertEquals(a.getColor(R.color.colorRed), stroke(a));
    }

    @Test
    public void panelsShowOneAtATimeAndTheBarsSetTheStrokeWidth() {
        ColorPageDrawing a = page();
        // Each tool shows exactly one of these four panels and hides the other three.
        View[] panels = {a.colorPlateLayout, a.brushLayout, a.erasorLayout, a.coloredImgLayout};

        tool(a, 1);
        idle();
        // The brush tool paints with R.color.colorRed and hides the shade bar.
        assertEquals(a.getColor(R.color.colorRed), stroke(a));
        assertEquals(View.GONE, a.colorSeekBar.getVisibility());
        for (View panel : panels) {
            assertEquals(panel == a.brushLayout ? View.VISIBLE : View.GONE, panel.getVisibility());
        }
        drag(a.brushSeekBar, a.brushSeekBar.getWidth() / 2f, 0);
        // A tap halfway along the brush bar gives a progress of 60, and the next stroke is 60
        // wide, so the stroke width follows the progress directly.
        assertEquals(60, a.brushSeekBar.getProgress());
        stroke(a);
        assertEquals(60f, strokeWidth(a), 0f);

        tool(a, 2);
        idle();
        // The eraser paints white.
        assertEquals(Color.WHITE, stroke(a));
        for (View panel : panels) {
            assertEquals(panel == a.erasorLayout ? View.VISIBLE : View.GONE, panel.getVisibility());
        }
        drag(a.erasorSeekBar, a.erasorSeekBar.getWidth() / 2f, a.erasorSeekBar.getHeight() / 2f);
        int progress = a.erasorSeekBar.getProgress();
        // Only a range is checked for the eraser bar's progress; the stroke width must still equal
        // whatever the progress is.
        assertTrue(progress > 30 && progress < 70);
        stroke(a);
        assertEquals(progress, strokeWidth(a), 0f);

        tool(a, 3);
        // The hint tool returns the paint to R.color.colorRed.
        assertEquals(a.getColor(R.color.colorRed), stroke(a));
        for (View panel : panels) {
            assertEquals(panel == a.coloredImgLayout ? View.VISIBLE : View.GONE, panel.getVisibility());
        }

        tool(a, 0);
        // The colour tool paints with R.color.red, a different resource from colorRed, and shows
        // the shade bar again.
        assertEquals(a.getColor(R.color.red), stroke(a));
        assertEquals(View.VISIBLE, a.colorSeekBar.getVisibility());
        for (View panel : panels) {
            assertEquals(panel == a.colorPlateLayout ? View.VISIBLE : View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void saveWritesTheWindowAsAPngAndBringsTheControlsBack() throws Exception {
        ColorPageDrawing a = page();
        stroke(a);
        // Saving writes one PNG and reports it with a toast.
        tool(a, 4);
        assertEquals("Drawing was Saved:just now! ", ShadowToast.getTextOfLatestToast());
        File[] saved = drawingDir(a).listFiles();
        assertEquals(1, saved.length);
        // The name must be "BD_" followed by two groups of six digits and ".png"; the name is
        // passed as the failure message.
        assertTrue(saved[0].getName(), saved[0].getName().matches("BD_\\d{6}_\\d{6}\\.png"));
        assertTrue(saved[0].length() > 0);
        // Saving leaves every one of these controls VISIBLE afterwards.
        View[] controls = {a.operatBtnLayout, a.backButton, a.paintColorsLayout, a.colorSeekBar, a.paintImgLayout,
                a.erasorLayout, a.brushLayout};
        for (View control : controls) {
            assertEquals(View.VISIBLE, control.getVisibility());
        }
    }

    @Test
    public void withoutWritePermissionThePageAsksForItWithCode10() {
        // The permission is denied before the page is built, so the request is made while the page
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ColorPageDrawing a = page();
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void savedPicturesAreListedInRowsOfThreeAndOpenInAViewer() throws Exception {
        ColorPageDrawing a = page();
        // One real save; three copies of it make four PNG files, and notes.txt is a file that is
        // not a PNG.
        tool(a, 4);
        File first = drawingDir(a).listFiles()[0];
        for (int i = 1; i <= 3; i++) {
            Files.copy(first.toPath(), new File(first.getParentFile(), "BD_copy" + i + ".png").toPath());
        }
        Files.write(new File(first.getParentFile(), "notes.txt").toPath(), new byte[]{1});

        HomePageActivity home = home();
        ((ViewGroup) home.soundIcon.getParent()).getChildAt(2).performClick();
        // The third child of the sound icon's parent opens the list of saved pictures in a dialog.
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        ViewGroup rows = list.findViewById(R.id.parentView);
        // Four PNGs in rows of three give two rows, holding 3 and 1 pictures, so notes.txt is left
        // out.
        assertEquals(2, rows.getChildCount());
        assertEquals(3, ((ViewGroup) rows.getChildAt(0)).getChildCount());
        assertEquals(1, ((ViewGroup) rows.getChildAt(1)).getChildCount());
        list.findViewById(R.id.closeDialogue).performClick();
        assertFalse(list.isShowing());

        ((ViewGroup) home.soundIcon.getParent()).getChildAt(2).performClick();
        list = ShadowDialog.getLatestDialog();
        // The first thumbnail of the first row; its tag holds the File it shows.
        View thumbnail = ((ViewGroup) ((ViewGroup) list.findViewById(R.id.parentView)).getChildAt(0)).getChildAt(0);
        File file = (File) thumbnail.getTag();
        // Tapping a thumbnail closes the list and starts an ACTION_VIEW intent for that file.
        thumbnail.performClick();
        assertFalse(list.isShowing());
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        // The file goes out as a content URI from the app's provider authority, and its path is
        // the file's absolute path, with a read grant for the viewer.
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.dalsafen.abcddrawing.provider", view.getData().getAuthority());
        assertEquals(file.getAbsolutePath(), view.getData().getPath());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void onAndroid7ASavedPictureOpensThroughTheProvider() {
        tool(page(), 4);
        HomePageActivity home = home();
        ((ViewGroup) home.soundIcon.getParent()).getChildAt(2).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.parentView);
        int sdk = Build.VERSION.SDK_INT;   // the tap comes on Android 7.1, API 25
        // SDK_INT is a static field and is restored in the finally block, so later tests do not
        // see API 25.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            ((ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("content", shadowOf(home).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void withNoSavedPicturesTheListSaysSo() {
        page();   // makes the (empty) drawings folder
        HomePageActivity home = home();
        ((ViewGroup) home.soundIcon.getParent()).getChildAt(2).performClick();
        // An empty folder gives a toast and no dialog at all.
        assertEquals("No saved Images yet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nextPictureRestartsThePageAndBackOpensAFreshPictureList() {
        ColorPageDrawing a = page();
        Set<String> pairs = new HashSet<>();
        // Each picture on the page starts a new colouring page, and the 27 distinct id pairs match
        // the list's count.
        for (int i = 0; i < a.paintImgLayout.getChildCount(); i++) {
            a.paintImgLayout.getChildAt(i).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ColorPageDrawing.class.getName(), next.getComponent().getClassName());
            pairs.add(next.getIntExtra("image", 0) + "/" + next.getIntExtra("image2", 0));
        }
        assertEquals(27, pairs.size());
        assertTrue(a.isFinishing());

        // The intent back to the list must carry exactly these three flags and no others.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        a = page();
        // Both the back button and the system back key start a fresh list with those flags and
        // finish the page.
        a.backButton.performClick();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(flags, back.getFlags());
        assertTrue(a.isFinishing());
        a = page();
        a.onBackPressed();
        back = shadowOf(a).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(flags, back.getFlags());
        assertTrue(a.isFinishing());
    }
}
