/*
 * Runs a drawing screen built around a DrawPaint view, with a swatch row for colours, an eraser
 * with a size bar, undo, redo, a new-page button and a gallery of earlier drawings. Every button
 * plays effects through EffectsPlayer when the stored sound preference is on, and swaps background
 * music by replacing the MediaPlayer held on drawingView. A timer loop, started in onResume and
 * stopped by onPause, saves the view as a PNG named by fileName into saveDirectory whenever
 * drawingView.pathFinished is set. saveDirectory depends on storage permission, and the permission
 * answer in onRequestPermissionsResult fills it in and saves. Clearing and loading pages go
 * through showConfirmDialog, whose callbacks do the work once a button is pressed.
 */
package com.dalsafen.abcddrawing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ui.dialog.action.ActionCallback;
import ui.dialog.action.ActionDialog;
import app.ui.DismissDialogClick;
import app.ui.LoadDrawingClickListener;
import app.ui.MainActivityRef;
import app.lanlezo.model.ReferrerTracker;
import app.effects.EffectsPlayer;
import app.music.home.SoundPrefs;

import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own click listener for the six toolbar buttons registered in onCreate;
 * onClick tells them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int unsetValue = 0;
    public String appName;
    /**
     * Absolute path of the folder drawings are saved to and listed from; null while write
     * permission is missing, storage is not mounted or the folder cannot be made.
     */
    public String saveDirectory;
    public Toolbar toolbar;
    public DrawPaint drawingView;
    public Animation rotateAnimation;
    public Animation moveLeftAnimation;
    public Animation moveRightAnimation;
    public Animation fadeInAnimation;
    public Animation slideAnimation;
    public IndicatorSeekBar indicatorSeekBar;
    public int count;
    /**
     * Name of the PNG the current page autosaves to; it is replaced when a new page is confirmed
     * and when permission is granted, and until then every save overwrites the same file.
     */
    public String fileName;
    public SoundPrefs soundSettings;
    /**
     * Key under which SoundPrefs stores whether sound is on; it is read before each effect and
     * toggled from the options menu.
     */
    public String soundPrefName = "SoundSecondModule";
    public LinearLayout seekBarLayout;
    public LinearLayout paintColorsLayout;

    public boolean paused = false;
    /**
     * Counts idle timer ticks in steps of 10 and wraps to 0; the worked sequence is in
     * handleMessage.
     */
    public int delay = 0;
    /**
     * Set by any Yes in the confirm dialog; together with ReferrerTracker.touched it gates the
     * new-page and eraser buttons.
     */
    public boolean hasDrawn = false;
    // True from the start of a wait until timerHandler takes its tick.
    public boolean timerPending = false;
    /**
     * The activity itself; the dialog callbacks cast it back to MainActivity to reach its fields.
     */
    public final Context context = this;
    /**
     * Colour string passed to drawingView.setColor; a swatch press replaces it with the swatch's
     * tag, and several buttons apply it again so drawing goes on in that colour.
     */
    public String selectedColor = "#E13DC5";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // NOSENSOR ignores the physical orientation sensor, so turning the device does not rotate
        // the drawing screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setContentView(R.layout.drawing_activity);
        // Reset on every creation, so saveDrawing writes nothing and the new-page and eraser
        // buttons refuse until this flag becomes true again or hasDrawn is set.
        ReferrerTracker.touched = false;
        soundSettings = new SoundPrefs(this);
        seekBarLayout = (LinearLayout) findViewById(R.id.erasorSeekBarMusic);
        paintColorsLayout = (LinearLayout) findViewById(R.id.paintColors);
        indicatorSeekBar = (IndicatorSeekBar) findViewById(R.id.seekbarindicator);
        appName = getString(R.string.app_name);
        toolbar = (Toolbar) findViewById(R.id.toolbarId);
        // The toolbar becomes the action bar first, so onCreateOptionsMenu inflates its items into
        // it.
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setTitle("Musical Drawing");
        // The navigation icon simply closes the activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        drawingView = (DrawPaint) findViewById(R.id.drawing);
        LinearLayout paintLayout =(LinearLayout)findViewById(R.id.paintColors);
        // The first swatch gets the selected frame and every other swatch the plain frame; this
        // only draws frames, the drawing colour stays at selectedColor's initial value.
        for(int i=0;i<paintLayout.getChildCount();i++){
            ImageButton currentPaint = (ImageButton)paintLayout.getChildAt(i);
            currentPaint.setImageDrawable(getResources().getDrawable((i==0 ? R.drawable.color_selected : R.drawable.color_pallete),null));
        }

        ImageButton drawColorBtn = (ImageButton) findViewById(R.id.colorfunc);
        drawColorBtn.setOnClickListener(this);
        ImageButton eraseBtn = (ImageButton) findViewById(R.id.erasorBtn);
        eraseBtn.setOnClickListener(this);

        ImageButton addPgBtn = (ImageButton) findViewById(R.id.addPage);
        addPgBtn.setOnClickListener(this);
        ImageButton undoBtn = (ImageButton) findViewById(R.id.undoBtn);
        undoBtn.setOnClickListener(this);
        ImageButton redoBtn = (ImageButton) findViewById(R.id.reduBtn);
        redoBtn.setOnClickListener(this);
        ImageButton moreBtn = (ImageButton) findViewById(R.id.moreBtn);
        moreBtn.setOnClickListener(this);
        // Animations are loaded once here and reused on every button press.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        moveLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.move_left);
        moveRightAnimation = AnimationUtils.loadAnimation(this, R.anim.move_right);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        AnimationUtils.loadAnimation(this, R.anim.zoom_in_and_out);
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up_and_down);
        // Prepares m1 on drawingView's player even when sound is off; only the effect sounds check
        // the preference.
        playMusic(R.raw.m1);
        fileName = createFileName();
        // getSaveDirectory may ask for storage permission and return null; the answer arrives in
        // onRequestPermissionsResult with code 10, which sets both values again and saves.
        saveDirectory = getSaveDirectory();


    }


    @Override
    @SuppressLint("RestrictedApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        // The more item is hidden; the gallery is opened from moreBtn instead.
        menu.findItem(R.id.action_more).setVisible(false);
        // MenuBuilder is an AppCompat-internal class, hence the RestrictedApi suppression;
        // setOptionalIconsVisible shows icons next to titles in the overflow menu.
        if (menu instanceof MenuBuilder)

            ((MenuBuilder) menu).setOptionalIconsVisible(true);

        // Title and icon mirror the stored preference; onOptionsItemSelected reads the title back
        // to decide which way to toggle, so title and preference must stay in step.
        if (soundSettings.getBooleanPref(soundPrefName)) {
            menu.findItem(R.id.action_sound).setTitle(R.string.soundOn);
            menu.findItem(R.id.action_sound).setIcon(getDrawable(R.drawable.ic_soundon));
        } else {
            menu.findItem(R.id.action_sound).setTitle(R.string.soundOff);
            menu.findItem(R.id.action_sound).setIcon(getDrawable(R.drawable.ic_soundoff));
        }

        return true;

    }

    /**
     * Callers check the sound preference before calling; this method plays the effect regardless,
     * through the application context.
     */
    public void playSound(int resId) {

        EffectsPlayer.restartSound(getApplicationContext(), resId);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_sound:
                // The item's current title, not the stored value, decides the switch: a title
                // equal to soundOn changes to soundOff and stores false, and the reverse. A title
                // matching neither changes nothing.
                if (getString(R.string.soundOn).contentEquals(item.getTitle())) {

                    item.setIcon(getResources().getDrawable(R.drawable.ic_soundoff));
                    item.setTitle(R.string.soundOff);
                    soundSettings.putBooleanPref(soundPrefName, false);

                } else if (getString(R.string.soundOff).contentEquals(item.getTitle())) {

                    item.setIcon(getResources().getDrawable(R.drawable.ic_soundon));
                    item.setTitle(R.string.soundOn);
                    soundSettings.putBooleanPref(soundPrefName, true);
                }
        }


        // Every item, action_sound included, also goes to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, scheduleTimer starts no new wait, so the autosave loop stops at its next
        // tick. onResume starts it again, or leaves a wait still pending to go on.
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            // 10 is the request code sent by getSaveDirectory.
            case 10:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    // On grant, m1 is prepared again only if sound is on, a fresh file name is
                    // made, the directory is resolved now that permission exists, and saveDrawing
                    // runs, which writes only if ReferrerTracker.touched is set.
                    if (soundSettings.getBooleanPref(soundPrefName))
                        playMusic(R.raw.m1);
                    fileName = createFileName();
                    saveDirectory = getSaveDirectory();
                    saveDrawing();

                } else {
                    // On denial saveDirectory is left as it was, so it stays null until a later
                    // call to getSaveDirectory.
                    Toast.makeText(getApplicationContext(), "Permission Denied! Image could not be saved.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Restarts the autosave loop; if a wait begun before the pause is still pending,
        // timerPending keeps a second one from starting.
        scheduleTimer();
    }

    /**
     * Named swatches play their own colour sound and swap the music among m1 to m5 when sound is
     * on, then spin and take the tag colour; for example R.id.yc plays yellow_colour, prepares m2,
     * rotates the button and sets selectedColor to its tag. The view must be an ImageButton whose
     * tag is a colour string.
     */
    public void paintClicked(View view) {
        //use chosen color
        drawingView.setErase(false);
        drawingView.drawing = true;
        if (view.getId() == R.id.pc) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.pink_colour);
                playMusic(R.raw.m1);
            }
        } else if (view.getId() == R.id.yc) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.yellow_colour);
                playMusic(R.raw.m2);
            }
        } else if (view.getId() == R.id.gc) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.green_colour);
                playMusic(R.raw.m3);
            }
        } else if (view.getId() == R.id.bc) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.skyblue);
                playMusic(R.raw.m4);
            }
        } else if (view.getId() == R.id.vc) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.violet_colour);
                playMusic(R.raw.m5);
            }
        } else if (view.getId() == R.id.vc) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.violet_colour);
                playMusic(R.raw.m5);
            }
        } else if (view.getId() == R.id.browncircle) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.brown_music);
                playMusic(R.raw.m1);

            }
        } else if (view.getId() == R.id.orange) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.orange_music);
                playMusic(R.raw.m2);
            }
        } else if (view.getId() == R.id.red) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.red_music);
                playMusic(R.raw.m3);
            }
        } else if (view.getId() == R.id.blue) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.blue_colour);
                playMusic(R.raw.m4);

            }
        } else if (view.getId() == R.id.pinkred) {
            if (soundSettings.getBooleanPref(soundPrefName)) {
                playSound(R.raw.rubypink);
                playMusic(R.raw.m5);
            }
        } else {
            // Any other swatch: take its colour without sound or animation
            ImageButton imgView = (ImageButton) view;
            selectedColor = view.getTag().toString();
            drawingView.setColor(selectedColor);
            return;
        }
        // Only the named swatches reach the rotation; the else branch above returns first.
        view.startAnimation(rotateAnimation);
        ImageButton imgView = (ImageButton) view;
        selectedColor = view.getTag().toString();
        drawingView.setColor(selectedColor);
    }

    /**
     * Each call starts a new thread that waits about 10 seconds and then posts message 0 to
     * timerHandler. timerHandler schedules the next call itself, so while the activity is not
     * paused the check repeats roughly every 10 seconds. While a wait is pending no second one
     * starts, so there is only one loop.
     */
    public void scheduleTimer() {
        // Every caller in this class (onResume, timerHandler and the dialog callbacks) runs on the
        // main thread, so checking and setting timerPending here does not race with handleMessage
        // clearing it.
        if (!paused && !timerPending) {
            timerPending = true;
            Runnable r = new Runnable() {
                public void run() {

                    // The wait happens on a worker thread so the main thread stays free; only the
                    // message hands control back.
                    long futureTime = System.currentTimeMillis() + 10000;
                    while (System.currentTimeMillis() < futureTime) {
                    }
                    // timerHandler was built on the main thread with no Looper argument, so it
                    // takes that thread's looper and handleMessage runs there, where it may touch
                    // views.
                    timerHandler.sendEmptyMessage(0);
                }
            };
            new Thread(r).start();
        }
    }

    // Saves the drawing when it has changed, then schedules the next check
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared first, so the scheduleTimer calls below are allowed to start the next wait.
            timerPending = false;
            // A change is saved once and the flag is cleared, so an unchanged drawing is not
            // rewritten on every tick. Undo, redo and anything else that sets pathFinished get picked
            // up on the next tick.
            if (drawingView.pathFinished) {
                saveDrawing();
                drawingView.pathFinished = false;
                scheduleTimer();
                delay = 0;
            } else {
                // With drawing false, successive idle ticks take delay from 0 to 10, 20, 30 and
                // then back to 0, because 30 fails the check; any tick with drawing true sets it
                // to 0. Both branches schedule the next tick.
                if (!drawingView.drawing && delay < 30) {
                    delay += 10;
                } else {
                    delay = 0;
                }
                scheduleTimer();
            }
        }
    };

    /**
     * Writes nothing unless ReferrerTracker.touched is set. The view is captured by its drawing
     * cache and written as a PNG; PNG is lossless, so the quality of 100 has no effect. The cache
     * is switched off afterwards so the next save captures the view afresh. Every autosave reuses
     * fileName and overwrites the same file until a new page picks a new name.
     */
    public final void saveDrawing() {

        // ReferrerTracker.touched is the only gate here; hasDrawn is not checked.
        if (ReferrerTracker.touched) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            drawingView.setDrawingCacheEnabled(true);
            drawingView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Bitmap bitmap = drawingView.getDrawingCache();
            File f = new File(saveDirectory + File.separator + fileName);
            // try-with-resources closes the stream whether or not compress succeeds; any exception
            // inside, including one from a null cache bitmap, ends in the failure toast.
            try (FileOutputStream ostream = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                Toast.makeText(getApplicationContext(), "Drawing was Saved:just now! ", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Drawing could not be saved.", Toast.LENGTH_SHORT).show();
            }

            drawingView.setDrawingCacheEnabled(false);

        }
    }

    public final String getSaveDirectory() {
        // Without permission this requests it with code 10 and returns null at once; the result
        // comes later in onRequestPermissionsResult. With permission the path is the app's
        // external files folder of type ABCD Drawing plus a subfolder named appName.
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10);
            return null;
        } else {
            String state = Environment.getExternalStorageState();
            // Storage that is not mounted also yields null.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                File savePath = new File(getExternalFilesDir("ABCD Drawing").getAbsolutePath(), appName);
                // An existing folder is returned as is; a missing one is created with mkdirs, and
                // null is returned if that fails.
                return ((!savePath.exists() && !savePath.mkdirs()) ? null : savePath.getAbsolutePath());
            } else {
                return null;
            }
        }
    }


    /**
     * Releasing the old player before creating the new one keeps one MediaPlayer on drawingView.
     * MediaPlayer.create returns a prepared player or null on failure, and a null field skips the
     * release on the next call. Nothing here starts playback.
     */
    public void playMusic(int resID) {
        if (drawingView.mediaPlayer != null) {
            drawingView.mediaPlayer.release();
        }
        drawingView.mediaPlayer = MediaPlayer.create(context, resID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Brings the colour row back and hides the eraser size bar with INVISIBLE, which keeps
            // its space, while erasorBtn hides the colour row with GONE.
            case R.id.colorfunc:

                if (selectedColor != null) {
                    drawingView.setColor(selectedColor);
                }
                drawingView.setColor(selectedColor);
                // The music swap to m1 happens whether sound is on or not; only the effect below
                // is gated.
                playMusic(R.raw.m1);
                paintColorsLayout.setVisibility(View.VISIBLE);
                seekBarLayout.setVisibility(View.INVISIBLE);
                if (soundSettings.getBooleanPref(soundPrefName)) {
                    playSound(R.raw.colour);
                }

                break;

            case R.id.addPage:
                // Refused on an untouched page unless ReferrerTracker.touched is set. Confirmation
                // happens in showConfirmDialog with actionType 1.
                if (!ReferrerTracker.touched && !hasDrawn) {
                    Toast.makeText(getApplicationContext(), "It's a New Page already", Toast.LENGTH_LONG).show();
                    return;
                }
                //new page button
                if (soundSettings.getBooleanPref(soundPrefName)) {
                    playSound(R.raw.start_new_drawing);
                }
                view.startAnimation(slideAnimation);
                // Only the dialog is shown here; the page is saved and cleared in its Yes
                // callback, so answering No leaves the drawing as it was.
                drawingView.drawing = true;
                showConfirmDialog(getResources().getString(R.string.new_msg), 1, null);
                if (selectedColor != null) {
                    drawingView.setColor(selectedColor);
                }
                break;
            case R.id.erasorBtn:

                // Same gate as a new page: an untouched page has nothing to erase.
                if (!ReferrerTracker.touched && !hasDrawn) {
                    Toast.makeText(getApplicationContext(), "Nothing to erase", Toast.LENGTH_LONG).show();
                    return;
                }
                //erase button
                drawingView.setErase(true);
                seekBarLayout.setVisibility(View.VISIBLE);
                paintColorsLayout.setVisibility(View.GONE);
                // The seek bar gets a new MainActivityRef listener, built with this activity, on
                // each press.
                indicatorSeekBar.setOnSeekChangeListener(new MainActivityRef(this));
                ImageButton imgView = (ImageButton) view;
                drawingView.drawing = true;
                view.startAnimation(fadeInAnimation);
                // erase_sound is prepared as music and erase_updated played as an effect, each
                // only when sound is on.
                if (soundSettings.getBooleanPref(soundPrefName)) {
                    playMusic(R.raw.erase_sound);
                }


                drawingView.setErase(true);
                if (soundSettings.getBooleanPref(soundPrefName)) {
                    playSound(R.raw.erase_updated);
                }
                break;

            case R.id.undoBtn:
                //undo button
                view.startAnimation(moveLeftAnimation);

                if (drawingView.strokes.size() > 0) {

                    if (selectedColor != null) {
                        drawingView.setColor(selectedColor);
                    }
                    playMusic(R.raw.m1);
                    if (soundSettings.getBooleanPref(soundPrefName)) {
                        playSound(R.raw.undo_updated);
                    }
                } else {

                    if (selectedColor != null) {
                        drawingView.setColor(selectedColor);
                    }
                    drawingView.setColor(selectedColor);
                    playMusic(R.raw.m1);
                    if (soundSettings.getBooleanPref(soundPrefName)) {
                        playSound(R.raw.nothing_to_undo);
                    }
                }
                // The sound above is chosen from the list size before this move. Undo moves the
                // newest path onto undoneStrokes, and redo moves it back the same way, each wrapped
                // in a new Stroke.
                if (drawingView.strokes.size() > 0) {
                    drawingView.undoneStrokes.add(drawingView.new Stroke(drawingView.strokes.remove(drawingView.strokes.size() - 1)));
                    // Marks the drawing as changed so the next timer tick saves it; invalidate
                    // asks for a redraw without the removed path.
                    drawingView.pathFinished = true;
                    drawingView.invalidate();
                } else {
                    Toast.makeText(drawingView.getContext(), "Nothing to undo", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.reduBtn:
                //redo button
                view.startAnimation(moveRightAnimation);

                if (drawingView.undoneStrokes.size() > 0) {

                    if (selectedColor != null) {
                        drawingView.setColor(selectedColor);
                    }
                    drawingView.setColor(selectedColor);
                    playMusic(R.raw.m1);
                    if (soundSettings.getBooleanPref(soundPrefName)) {
                        playSound(R.raw.redo_updated);
                    }

                } else {

                    if (selectedColor != null) {
                        drawingView.setColor(selectedColor);
                    }
                    drawingView.setColor(selectedColor);
                    playMusic(R.raw.m1);
                    if (soundSettings.getBooleanPref(soundPrefName)) {
                        playSound(R.raw.nothing_to_redo);
                    }
                }
                if (drawingView.undoneStrokes.size() > 0) {
                    // Example: with three strokes, undo leaves two and puts the third at the end
                    // of undoneStrokes; redo takes it back from that end, so repeated undo and
                    // redo replay in last-in, first-out order.
                    drawingView.strokes.add(drawingView.new Stroke(drawingView.undoneStrokes.remove(drawingView.undoneStrokes.size() - 1)));
                    drawingView.pathFinished = true;
                    drawingView.invalidate();
                } else {
                    Toast.makeText(drawingView.getContext(), "Nothing to redo", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.moreBtn:

                // A null directory is resolved again here, which may show the permission request;
                // in that case it is still null and the else branch reports no drawings.
                if (saveDirectory == null)
                    saveDirectory = getSaveDirectory();

                if (saveDirectory != null) {

                    File DIndex = new File(saveDirectory);

                    // A missing folder or one listing no files counts as empty. If listFiles
                    // returns null the check passes and the dialog opens with no thumbnails.
                    if (!DIndex.exists() || (DIndex.listFiles() != null && DIndex.listFiles().length == 0)) {
                        if (soundSettings.getBooleanPref(soundPrefName)) {
                            playSound(R.raw.no_previous_drawing);
                        }
                        Toast.makeText(this, "No previous drawings", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // ThumbnailContext carries this activity to LoadDrawingClickListener and
                    // DismissDialogClick.
                    final ThumbnailContext thumbnailContext = new ThumbnailContext(this);
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view1 = inflater.inflate(R.layout.capital_letter_display, null, false);
                    AlertDialog.Builder loadBuilder = new AlertDialog.Builder(thumbnailContext.context);
                    loadBuilder.setTitle(R.string.load_msg);
                    loadBuilder.setMessage(R.string.load_1_msg);
                    loadBuilder.setView(view1);
                    final AlertDialog loadDialog = loadBuilder.create();
                    LinearLayout parentView = (LinearLayout) view1.findViewById(R.id.parentView);

                    LinearLayout.LayoutParams layoutParams;
                    LinearLayout childView = new LinearLayout(thumbnailContext.context);
                    childView.setWeightSum(3);
                    float scale = thumbnailContext.context.getResources().getDisplayMetrics().density;
                    // Each thumbnail has width 0 and weight 1 in a row with weight sum 3, so three
                    // share a row equally; height is 72 dp in pixels, e.g. 216 at density 3. The
                    // margins of 16 are raw pixels, and this one params object is shared by every
                    // thumbnail.
                    layoutParams = new LinearLayout.LayoutParams(0, (int) (72 * scale), 1.0f);
                    layoutParams.setMargins(16, 16, 16, 16);
                    layoutParams.gravity = Gravity.CENTER;

                    int count = 0;
                    File f = new File(saveDirectory);
                    File[] filesList1 = f.listFiles();
                    if (filesList1 != null && filesList1.length > 0) {

                        // Files go three to a row; a full row is added and a new one started.
                        // Example: 7 files give rows of 3 and 3 plus a row of 1 added after the
                        // loop, while 6 files leave an empty row for that final add.
                        for (int i = 0; i < filesList1.length; i++) {
                            count++;
                            File file = filesList1[i];
                            ImageButton imgView1 = new ImageButton(thumbnailContext.context);
                            // decodeFile returns null for a file it cannot read; the image is cut
                            // down to a 64 dp square thumbnail, and the File is kept as the
                            // button's tag while the button itself goes to
                            // LoadDrawingClickListener.
                            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                            imgView1.setScaleType(ImageView.ScaleType.FIT_XY);
                            int dip = (int) (64 * scale);
                            Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, dip, dip);
                            imgView1.setImageBitmap(thumbImage);
                            imgView1.setBackgroundColor(getResources().getColor(R.color.gray_border));
                            imgView1.setLayoutParams(layoutParams);
                            imgView1.setTag(file);
                            imgView1.setPadding(5, 5, 5, 5);
                            imgView1.setOnClickListener(new LoadDrawingClickListener(thumbnailContext, imgView1, loadDialog));
                            childView.addView(imgView1);

                            if (count == 3) {
                                parentView.addView(childView);
                                childView = new LinearLayout(thumbnailContext.context);
                                childView.setWeightSum(3);
                                count = 0;
                            }
                        }

                        parentView.addView(childView);

                    }
                    loadDialog.show();
                    // The close button is found in the inflated view and dismisses the dialog
                    // through DismissDialogClick.
                    Button closeDialogue = (Button) view1.findViewById(R.id.closeDialogue);
                    closeDialogue.setOnClickListener(new DismissDialogClick(thumbnailContext, loadDialog));
                } else {
                    // Reached when no directory could be resolved, so the same message as for an
                    // empty folder is shown.
                    if (soundSettings.getBooleanPref(soundPrefName)) {
                        playSound(R.raw.no_previous_drawing);
                    }
                    Toast.makeText(this, "No previous drawings", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                break;
        }
    }

    /**
     * actionType chooses the work: 1 saves and starts a new page on Yes; 2 clears and loads
     * bitmapPath on Yes; 3 resumes the timer on Yes and clears the page then resumes it on No.
     * Within this class only type 1 is requested, with a null bitmapPath.
     */
    public final void showConfirmDialog(String msg, final int actionType, final String bitmapPath) {

        // Color.parseColor throws IllegalArgumentException on a malformed string, so these
        // literals must stay valid.
        int yesColor = Color.parseColor("#0073FF");
        int noColor = Color.parseColor("#ffffff");
        int iaPickColor = Color.parseColor("#ffffff");
        int iaCancelColor = Color.parseColor("#7ED300");
        int dialogType = 3;
        ActionCallback yesCallback = new ActionCallback() {
            @Override
            public void onAction(ActionDialog dialog) {

                MainActivity mainContext = (MainActivity) context;
                // Any Yes sets hasDrawn, which from then on lets the new-page and eraser buttons
                // work even while ReferrerTracker.touched is false.
                mainContext.hasDrawn = true;
                if (soundSettings.getBooleanPref(soundPrefName)) {
                    playSound(R.raw.yes_updated);
                }
                // For a new page the current drawing is saved under the old fileName first. Only
                // then are the paths and the pixels in canvas cleared and a fresh name made,
                // so the next autosave does not overwrite the old drawing.
                if (actionType == 1) {
                    mainContext.saveDrawing();
                    drawingView.hasBitmap = false;
                    drawingView.strokes.clear();
                    drawingView.setErase(false);
                    // Clearing paths alone leaves what was already painted into canvas. CLEAR
                    // with colour 0 resets every pixel to transparent.
                    drawingView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawingView.invalidate();
                    if (selectedColor != null) {
                        drawingView.setColor(selectedColor);
                    }
                    playMusic(R.raw.m1);
                    mainContext.fileName = mainContext.createFileName();
                } else if (actionType == 2) {
                    // Type 2 clears the page like type 1 but neither saves first nor makes a new
                    // file name, then hands bitmapPath to setBitMap.
                    drawingView.strokes.clear();
                    drawingView.setErase(false);
                    drawingView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawingView.invalidate();
                    drawingView.setBitMap(bitmapPath);

                } else if (actionType == 3) {
                    // Type 3's Yes only resumes the timer, which does nothing if paused or if a
                    // wait is already pending.
                    mainContext.scheduleTimer();
                }
                dialog.dismiss();
            }
        };

        ActionCallback noCallback = new ActionCallback() {
            @Override
            public void onAction(ActionDialog dialog) {

                MainActivity mainContext = (MainActivity) context;
                if (soundSettings.getBooleanPref(soundPrefName)) {
                    playSound(R.raw.no_updated);
                }
                // For types 1 and 2 No just plays its sound and closes; only type 3 acts, clearing
                // the page like a new page but without saving or renaming, then resuming the
                // timer.
                if (actionType == 1) {

                } else if (actionType == 2) {

                } else if (actionType == 3) {
                    drawingView.hasBitmap = false;
                    drawingView.strokes.clear();
                    drawingView.setErase(false);
                    drawingView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    drawingView.invalidate();
                    if (selectedColor != null) {
                        drawingView.setColor(selectedColor);
                    }
                    playMusic(R.raw.m1);
                    mainContext.scheduleTimer();
                }
                dialog.dismiss();
            }
        };

        // Building and showing happen in one step; the callbacks run later when a button is
        // pressed, and each ends by dismissing the dialog.
        new ActionDialog(this, dialogType, "Confirm", msg, "Yes", "No", null,
                yesCallback, noCallback, null, yesColor,
                noColor, iaCancelColor,
                iaPickColor,
                null, null,
                "", null)
                .show();

    }

    public final String createFileName() {
        String fileName;
        // Names follow BD_ddMMyy_kkmmss.png, where kk counts hours 1 to 24, so midnight shows as
        // 24. The resolution is one second, so two pages started within the same second share a
        // name.
        String dt = "BD";
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyy_kkmmss", Locale.getDefault());
        Date date = new Date();
        dt += "_" + dateFormat.format(date);
        fileName = dt + ".png";
        return fileName;
    }

    /**
     * Holds the Context it was given, the activity itself in onClick; as an inner class it also
     * keeps a reference to the enclosing MainActivity.
     */
    public class ThumbnailContext {
        public Context context;

        public ThumbnailContext(Context context) {
            this.context = context;
        }
    }

}
