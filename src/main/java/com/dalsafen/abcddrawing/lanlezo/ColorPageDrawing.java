/*
 * Runs one coloring page, where a CanvasView drawn over an outline image is painted with a single
 * shared paint whose color and width are changed by palette buttons, a shade bar and two width
 * sliders. onCreate loads the color arrays, builds the static palette list on first use, wires the
 * listeners and reads the two drawable ids from the launch extras. showBrushPlate, showColorImg,
 * showColorPlate and showErasorPlate switch which tool panel is visible and set the paint color
 * from selectedColor, ReferrerTracker.shadeColor or ReferrerTracker.selectedPosition.
 * saveDrawingBookNew writes a PNG of the window, paintImg relaunches the activity on another page,
 * and both back paths clear the task and return to HomePageActivity.
 */
package com.dalsafen.abcddrawing.lanlezo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanlezo.model.ReferrerTracker;
import app.lanlezo.ui.ColorAdapter;
import app.lanlezo.ui.DrawingHost;
import app.lanlezo.ui.SoundActivity;
import app.lanlezo.item.ColorItem;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.dalsafen.abcddrawing.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Activity whose state is split in two: instance fields that start over with every launch, and
 * static ReferrerTracker fields (palette list, selected position, last shade color) that carry
 * over from one page to the next because paintImg opens each page as a new instance.
 */
public class ColorPageDrawing extends SoundActivity {

    /**
     * Two width sliders. Both write their progress straight into the stroke width of the same
     * paint, so whichever slider moved last sets the width for brush and eraser alike.
     */
    public VerticalSeekBar erasorSeekBar, brushSeekBar;
    /**
     * Panel containers switched by the show methods. saveDrawingBookNew also hides
     * operatBtnLayout, paintColorsLayout, erasorLayout and brushLayout around the screen capture,
     * then forces them visible again.
     */
    public LinearLayout erasorLayout, colorPlateLayout, coloredImgLayout, operatBtnLayout, brushLayout, paintColorsLayout;
    /**
     * Vertical list of palette buttons, filled by colorAdapter from ReferrerTracker.colorItems.
     */
    public RecyclerView colorBtnGrid;
    /**
     * Drawing surface. Its paint field is the only Paint that every tool here changes, so the last
     * method to set color or stroke width decides how the next stroke looks.
     */
    public CanvasView canvasView;
    /**
     * backButton is hidden during a save. coloredImage shows the drawable passed as "image" in the
     * launch extras.
     */
    public ImageView backButton, coloredImage;
    /**
     * The shade bar. onCreate gives it a listener that writes ReferrerTracker.shadeColor, and any
     * palette tap in paintClickedBtn replaces that listener.
     */
    public ColorSeekBar colorSeekBar;
    public ColorAdapter colorAdapter;
    /**
     * Hidden and then restored by saveDrawingBookNew together with the other controls.
     */
    public LinearLayout paintImgLayout;
    /**
     * Holds the ARGB color of the last palette button tapped or shade the bar reported. 0 means
     * nothing has been chosen yet. showColorImg and showColorPlate pass it straight to setColor.
     */
    public int selectedColor;
    // shade arrays of the color seek bar, one per palette entry
    public int[] shadeArrayIds = {R.array.red_shade, R.array.pinkRed_shade, R.array.pink_shade, R.array.skyBlue_shade, R.array.blue_purple,
            R.array.yellow_shade, R.array.orange_shade, R.array.Green_shade, R.array.light_Green_shade, R.array.black_shade,
            R.array.white_shade};

    /**
     * Arrays are parallel by index: entry i here pairs with shadeArrayIds[i], colorArrayIds[i],
     * gemColors[i], brushProgressDrawables[i] and brushThumbColors[i]. Each array declared here
     * has 11 entries. The loop in onCreate runs to this array's length, so every parallel array,
     * including the two loaded from resources, must be at least this long.
     */
    public int[] colorButtonDrawables = {R.drawable.red, R.drawable.pink_a, R.drawable.pink_b, R.drawable.blue_a, R.drawable.blue_purple_a, R.drawable.yellow_new, R.drawable.yellow_orange
            , R.drawable.green_b, R.drawable.green_light, R.drawable.black, R.drawable.white};
    /**
     * Filled from R.array.colorArray in onCreate and passed to each ColorItem as its last
     * constructor argument. The palette loop reads it by index i, so a resource shorter than
     * colorButtonDrawables makes that loop throw ArrayIndexOutOfBoundsException.
     */
    public int[] colorArrayIds;

    /**
     * The 11 zero slots declared here are thrown away in onCreate. From then on this holds
     * whatever R.array.gemsArray contains, and showBrushPlate reads it at
     * ReferrerTracker.selectedPosition, falling into its catch when that index runs past the end.
     */
    public int[] gemColors = new int[11];

    // progress drawables for the brush seek bar
    public int[] brushProgressDrawables = {R.drawable.seekbarred, R.drawable.seekbarpink, R.drawable.pinkpurple, R.drawable.seekbarskyblue,
            R.drawable.purpleblue, R.drawable.seekbaryellow, R.drawable.seekbaryelloworange, R.drawable.seekbargreenlight,
            R.drawable.seekbargreen, R.drawable.seekbarblack, R.drawable.seekbarwhite};

    // thumb tint colors for the brush seek bar
    public int[] brushThumbColors = {R.color.red, R.color.pink, R.color.pink, R.color.skyBlueShade, R.color.blue_purple, R.color.yellow,
            R.color.yellowOrangeColor, R.color.lightGreenShade, R.color.green, R.color.black, R.color.blueGray};

    /**
     * Setup must run in this order: window features, then the layout, then the resource arrays,
     * then the palette, then views and listeners, then the extras. The listeners read canvasView
     * only when the user moves a control, by which time onCreate has assigned it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        // FLAG_FULLSCREEN hides the status bar while this page is shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Every findViewById below looks up views from this layout, so those lookups only work
        // after this call.
        setContentView(R.layout.colormainpage);
        // Both resource arrays must be loaded before the palette loop, which reads colorArrayIds by
        // index. Loading gemsArray replaces the 11-slot array, so gemColors then has the
        // resource's length.
        gemColors = getResources().getIntArray(R.array.gemsArray);
        colorArrayIds = getResources().getIntArray(R.array.colorArray);

        // build the palette entries only once
        if (ReferrerTracker.paletteNotBuilt) {
            // ReferrerTracker is static, so the palette entries outlive this activity. paintImg
            // restarts this activity for every new page, and later instances reuse this same list
            // and whatever state its ColorItem entries hold. Only index 0 is created with the
            // boolean flag set to true. The same shade array id is passed for both array
            // arguments.
            ReferrerTracker.colorItems = new ArrayList<>();
            // Each pass pairs one drawable with the shade array and color value at the same index.
            // For example, i = 4 pairs R.drawable.blue_purple_a with R.array.blue_purple and
            // colorArrayIds[4].
            for (int i = 0; i < colorButtonDrawables.length; i++) {
                if (i == 0) {
                    ReferrerTracker.colorItems.add(new ColorItem(colorButtonDrawables[i], true, shadeArrayIds[i], shadeArrayIds[i], colorArrayIds[i]));
                } else {
                    ReferrerTracker.colorItems.add(new ColorItem(colorButtonDrawables[i], false, shadeArrayIds[i], shadeArrayIds[i], colorArrayIds[i]));
                }
            }
            // Cleared once the list is filled. While paletteNotBuilt is false, colorItems must
            // already exist, because the adapter below is built from it unconditionally.
            ReferrerTracker.paletteNotBuilt = false;
        }
        colorBtnGrid = findViewById(R.id.colorBtnGrid);
        // A new adapter is built on every launch, always over the same static list that the first
        // instance filled.
        colorAdapter = new ColorAdapter(this, ReferrerTracker.colorItems, new DrawingHost(this));
        // VERTICAL with reverseLayout false lists the entries top to bottom in index order, so red
        // comes first.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        colorBtnGrid.setLayoutManager(layoutManager);
        colorBtnGrid.setAdapter(colorAdapter);

        colorSeekBar = (ColorSeekBar) findViewById(R.id.colorBar);
        // ReferrerTracker.selectedPosition indexes the parallel arrays, so it must stay
        // within 0 to 10. At 0 the bar keeps the seeds from its layout.
        if (ReferrerTracker.selectedPosition != 0) {
            // Example: a selectedPosition of 5 seeds the bar with R.array.yellow_shade, the sixth
            // entry of shadeArrayIds.
            colorSeekBar.setColorSeeds(shadeArrayIds[ReferrerTracker.selectedPosition]);
        }
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {

                // The last shade-bar color is kept in ReferrerTracker.shadeColor so that
                // showBrushPlate can reapply it after the paint color has been changed elsewhere.
                // canvasView is assigned further down in onCreate; this callback reads it only
                // when it fires.
                ReferrerTracker.shadeColor = color;
                canvasView.paint.setColor(color);
            }
        });
        // The show and save methods use these fields without null checks, so these lookups must
        // finish before any of those methods can run.
        operatBtnLayout = findViewById(R.id.operatBtn);
        paintColorsLayout = findViewById(R.id.paintColors);
        backButton = findViewById(R.id.back);
        colorPlateLayout = findViewById(R.id.colorplateId);
        erasorLayout = findViewById(R.id.erasorProgressLayout);
        brushLayout = findViewById(R.id.brushProgressLayout);
        erasorSeekBar = findViewById(R.id.erasorProgress);
        brushSeekBar = findViewById(R.id.brushProgress);
        coloredImgLayout = findViewById(R.id.coloredImg);
        paintImgLayout = findViewById(R.id.paintImg);
        erasorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Progress becomes the stroke width in pixels one to one. At progress 0, Paint
                // draws a hairline one pixel wide.
                canvasView.paint.setStrokeWidth(progress);
            }

            // Starting and stopping a touch need no action. Only progress changes matter, but the
            // interface requires all three methods.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        brushSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same mapping as the eraser slider and on the same paint, so moving this slider
                // also changes the eraser width, and the other way round.
                canvasView.paint.setStrokeWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        coloredImage = findViewById(R.id.coloredCat);
        // getExtras returns null when the launching intent carried no extras, so this screen must
        // be started with a bundle, as every branch of paintImg does. A missing key in that bundle
        // reads as 0 and does not fail.
        Bundle received = getIntent().getExtras();
        int coloredImg = received.getInt("image");
        coloredImage.setImageResource(coloredImg);

        // Assigned only here, after the listeners above have been created. They dereference it
        // only when they fire.
        canvasView = findViewById(R.id.canvas_drawing);
        ImageView outline = findViewById(R.id.imageView);
        int outlineImg = received.getInt("image2");
        // The outline is set as the background of the view with id imageView, while the filled
        // picture is set as coloredImage's image source.
        outline.setBackgroundResource(outlineImg);

        buildDrawingFileName();
        // Calling this here means that, if storage permission is missing, the request is made as
        // soon as the page opens.
        getOrCreateDrawingDir();
    }

    /**
     * Color precedence when opening the brush panel: the stored shade-bar color in shadeColor wins
     * if it is nonzero. Otherwise, for a nonzero selectedPosition, the raw gem color at that index
     * is used, and for position 0 colorRed is used. A stored color that happens to be 0 counts as
     * unset.
     */
    public void showBrushPlate(View view) {
        // At position 0 no restyling happens, so the brush bar keeps whatever drawable and thumb
        // it last had, whether from its layout or from a palette tap.
        if (ReferrerTracker.selectedPosition != 0) {
            // Example: a selectedPosition of 3 gives R.drawable.seekbarskyblue as the progress
            // drawable and R.color.skyBlueShade as the thumb tint.
            brushSeekBar.setProgressDrawable(this.getResources().getDrawable(brushProgressDrawables[ReferrerTracker.selectedPosition]));
            brushSeekBar.setThumbTintList(ColorStateList.valueOf((this.getResources().getColor(brushThumbColors[ReferrerTracker.selectedPosition]))));
        }
        try {

            // Example: selectedPosition 5 with shadeColor 0 paints with gemColors[5]. Once the
            // onCreate shade listener has stored any nonzero color, that color is used at every
            // position.
            if (ReferrerTracker.selectedPosition != 0) {
                if (ReferrerTracker.shadeColor == 0) {
                    canvasView.paint.setColor((gemColors[ReferrerTracker.selectedPosition]));
                } else {
                    canvasView.paint.setColor((ReferrerTracker.shadeColor));
                }
            } else {
                if (ReferrerTracker.shadeColor == 0) {
                    canvasView.paint.setColor((getResources().getColor(R.color.colorRed)));
                } else {
                    canvasView.paint.setColor(ReferrerTracker.shadeColor);
                }
            }
        } catch (Exception e) {
            // Reached when the index runs past gemColors or a color lookup fails. The paint falls
            // back to colorRed and the brush panel still opens.
            canvasView.paint.setColor((getResources().getColor(R.color.colorRed)));
        }

        // Looked up again by id, so it is the same view as the colorSeekBar field. The brush panel
        // hides the shade bar. showColorPlate, paintClickedBtn and the end of saveDrawingBookNew
        // are what make it visible again.
        ColorSeekBar colorSeekBar = findViewById(R.id.colorBar);
        colorSeekBar.setVisibility(View.GONE);
        brushLayout.setVisibility(View.VISIBLE);
        colorPlateLayout.setVisibility(View.GONE);
        erasorLayout.setVisibility(View.GONE);
        coloredImgLayout.setVisibility(View.GONE);


    }

    /**
     * selectedColor goes to setColor as a color value here. If it is 0, colorRed is used.
     */
    public void showColorImg(View vie) {
        try {
            if (selectedColor != 0)
                canvasView.paint.setColor(selectedColor);
            else
                canvasView.paint.setColor(getResources().getColor(R.color.colorRed));
        } catch (Exception ex) {
            // Failures are only logged. The panel switch below still happens.
            ex.printStackTrace();
        }
        // This method leaves the shade bar's visibility as it was. Of the four show methods it is
        // the only one that does not set it.
        erasorLayout.setVisibility(View.GONE);
        colorPlateLayout.setVisibility(View.GONE);
        brushLayout.setVisibility(View.GONE);
        coloredImgLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the shade panel. It shows the bar, reapplies selectedColor (falling back to
     * R.color.red rather than the colorRed used elsewhere) and reseeds the bar from the current
     * ReferrerTracker.selectedPosition.
     */
    public void showColorPlate(View vie) {

        ColorSeekBar colorSeekBar = findViewById(R.id.colorBar);
        colorSeekBar.setVisibility(View.VISIBLE);
        // Any exception while setting the color is dropped without logging, and the panel switch
        // below still runs.
        try {
            if (selectedColor != 0)
                canvasView.paint.setColor((selectedColor));
            else
                canvasView.paint.setColor((getResources().getColor(R.color.red)));
        } catch (Exception ex) {
        }
        colorPlateLayout.setVisibility(View.VISIBLE);
        // Unlike onCreate, this reseeds even at position 0, which gives R.array.red_shade. The
        // index must still lie between 0 and 10.
        colorSeekBar.setColorSeeds(shadeArrayIds[ReferrerTracker.selectedPosition]);
        erasorLayout.setVisibility(View.GONE);
        brushLayout.setVisibility(View.GONE);
        coloredImgLayout.setVisibility(View.GONE);
    }

    public void showErasorPlate(View view) {

        // Erasing paints opaque white over the canvas and does not clear pixels. The color it
        // replaces is not saved, so the next show method or palette tap has to set a drawing color
        // again. The width stays whatever the last slider set.
        canvasView.paint.setColor(Color.WHITE);
        ColorSeekBar colorSeekBar = findViewById(R.id.colorBar);
        colorSeekBar.setVisibility(View.GONE);
        erasorLayout.setVisibility(View.VISIBLE);
        colorPlateLayout.setVisibility(View.GONE);
        brushLayout.setVisibility(View.GONE);
        coloredImgLayout.setVisibility(View.GONE);
    }

    /**
     * Returns the absolute path of a ColourBook folder inside the app's external ColourBook files
     * directory, creating it if needed. It returns null when write permission is not granted,
     * external storage is not mounted, or the folder cannot be created.
     */
    public final String getOrCreateDrawingDir() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // WRITE_EXTERNAL_STORAGE is not granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
            return null;
        }

        // Any storage state other than MEDIA_MOUNTED, such as read-only or removed, means no path
        // is returned.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        // The folder name is used twice. For example, if getExternalFilesDir gives a path ending
        // in files/ColourBook, the folder used is files/ColourBook/ColourBook.
        File externalStorageFilesDir = getExternalFilesDir("ColourBook");
        File localExternalFilesDir = new File(externalStorageFilesDir.getAbsolutePath(), "ColourBook");

        if (!localExternalFilesDir.exists()) {
            // mkdirs creates any missing parent levels as well. A false result means the folder
            // could not be made, and the caller gets null.
            if (!localExternalFilesDir.mkdirs()) {
                return null;
            }
        }
        return localExternalFilesDir.getAbsolutePath();
    }

    public void backBtnFinish(View view) {
        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both are set. The
        // whole task is cleared and HomePageActivity starts as its only activity.
        Intent myIntent = new Intent(ColorPageDrawing.this, HomePageActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();

    }

    /**
     * System back does exactly what the on-screen back button does, so it never returns to an
     * earlier page on the stack.
     */
    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(ColorPageDrawing.this, HomePageActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }

    /**
     * Nothing extra happens on resume. All setup is done once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The pattern gives a two-digit day, month and year, then the hour in kk form (1 to 24, so
     * midnight shows as 24), then minutes and seconds. That makes a 20-character name shaped like
     * BD_ddMMyy_kkmmss.png. Two saves within the same second get the same name, and the second
     * write overwrites the first.
     */
    public final String buildDrawingFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyy_kkmmss", Locale.getDefault());
        Date date = new Date();
        return ("BD_" + simpleDateFormat.format(date) + ".png");
    }

    /**
     * Hides the controls, writes a PNG of the whole window into the drawing folder, shows a toast
     * for success or failure, then makes the controls visible again.
     */
    public void saveDrawingBookNew(View v) {
        // hide the controls so only the drawing is captured
        operatBtnLayout.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);
        paintColorsLayout.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        paintImgLayout.setVisibility(View.INVISIBLE);
        erasorLayout.setVisibility(View.INVISIBLE);
        brushLayout.setVisibility(View.INVISIBLE);
        // When dirPath is null, the File built below holds only the bare file name. Any failure to
        // open it is reported by the catch block.
        String dirPath = getOrCreateDrawingDir();
        String drawingFileName = buildDrawingFileName();

        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        canvasView.setDrawingCacheEnabled(true);
        canvasView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        File imgFile = new File(dirPath, drawingFileName);

        // Opening the stream creates or truncates the file before the capture runs, and
        // try-with-resources closes it on every path out of the block.
        try (FileOutputStream out = new FileOutputStream(imgFile)) {

            // The decor view's root covers the whole window, so the PNG includes the outline, the
            // filled picture and any control still visible, not just canvasView. That is why the
            // controls are hidden beforehand.
            View rootView = getWindow().getDecorView().getRootView();
            rootView.setDrawingCacheEnabled(true);
            Bitmap bmp = Bitmap.createBitmap(rootView.getDrawingCache());
            // Once copied, the full-window cache is released.
            rootView.setDrawingCacheEnabled(false);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(getApplicationContext(), "Drawing was Saved" + ":" + "just now! ", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // The stream is closed either way, and the controls are still restored below.
            Toast.makeText(getApplicationContext(), "Drawing could not be saved.", Toast.LENGTH_SHORT).show();
        }
        // Sets all seven controls to VISIBLE, whatever their state before the save. Afterwards the
        // eraser panel, the brush panel and the shade bar all show at once until a show method is
        // called.
        operatBtnLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        paintColorsLayout.setVisibility(View.VISIBLE);
        colorSeekBar.setVisibility(View.VISIBLE);
        paintImgLayout.setVisibility(View.VISIBLE);
        erasorLayout.setVisibility(View.VISIBLE);
        brushLayout.setVisibility(View.VISIBLE);
        canvasView.setDrawingCacheEnabled(false);
    }

    /**
     * Each page button restarts this activity with two drawable ids: "image" is shown in
     * coloredImage and "image2" becomes the outline's background. finish() closes the current
     * page so pages do not pile up on the back stack. An id that matches no button does nothing.
     */
    public void paintImg(View view) {
        // Every branch differs only in the button id and its two drawables. Adding a page means
        // adding a branch here for a layout button whose click reaches this method.
        if (view.getId() == R.id.buttonRose) {
            // The new instance runs onCreate again in full, so instance fields such as
            // selectedColor restart at 0 while ReferrerTracker values carry over.
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.rose_fill);
            bundle.putInt("image2", R.drawable.rose);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonPrincess) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.princess8);
            bundle.putInt("image2", R.drawable.princess_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonSuperman) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.superman8);
            bundle.putInt("image2", R.drawable.superman_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonHulk) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.hulk8);
            bundle.putInt("image2", R.drawable.hulk_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonAirplane) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.aeroplane_colour);
            bundle.putInt("image2", R.drawable.aeroplane_sm);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonBall) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.ball_tricolor8);
            bundle.putInt("image2", R.drawable.ball_tricolor_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonStrawberry) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.strawberry_fill);
            bundle.putInt("image2", R.drawable.strawberry);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonShinChan) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.shin_chan_fill);
            bundle.putInt("image2", R.drawable.shin_chan_un);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonOggy) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.oggy8);
            bundle.putInt("image2", R.drawable.oggy_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonDoro) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.doro_fill);
            bundle.putInt("image2", R.drawable.doraemon_un);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonKingfisher) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.kingfisher_fill);
            bundle.putInt("image2", R.drawable.kingfisher);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonTom) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.tom_fill);
            bundle.putInt("image2", R.drawable.tom_un);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonUmb) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.umbrella8);
            bundle.putInt("image2", R.drawable.umbrella_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonTrainNew) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.train_fill);
            bundle.putInt("image2", R.drawable.train_update);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonTomato) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.tomato_fill);
            bundle.putInt("image2", R.drawable.tomato);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonwatermln) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.watermelon_fill);
            bundle.putInt("image2", R.drawable.watermelon);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttoncow) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.cow_fill);
            bundle.putInt("image2", R.drawable.cow);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonelephant) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.elephant_fill);
            bundle.putInt("image2", R.drawable.elephant);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonpolice) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.police_fill);
            bundle.putInt("image2", R.drawable.police);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonwall) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.wall8);
            bundle.putInt("image2", R.drawable.wall_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonstar) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.star_fill);
            bundle.putInt("image2", R.drawable.star);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttoncone) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.cone_fill);
            bundle.putInt("image2", R.drawable.cone);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonrect) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.rectangle_fill);
            bundle.putInt("image2", R.drawable.rectangle);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttoncircle) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.circle_fill);
            bundle.putInt("image2", R.drawable.circle);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttontri) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.triangle_fill);
            bundle.putInt("image2", R.drawable.triangle);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.squareBtnId) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.square_fill);
            bundle.putInt("image2", R.drawable.square);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.buttonbatman) {
            Intent intent = new Intent(ColorPageDrawing.this, ColorPageDrawing.class);
            Bundle bundle = new Bundle();
            bundle.putInt("image", R.drawable.batman8);
            bundle.putInt("image2", R.drawable.batman_shell8);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A palette tap does five things: sets selectedColor to the button's color, applies that
     * color to the paint, shows only the matching marker button, loads that color's shades into
     * the bar, and installs a new bar listener. Only the red, yellow, yellow-orange and two pink
     * buttons restyle the brush bar.
     */
    public void paintClickedBtn(View view) {
        // Declared without values because every matched branch assigns both, and the final else
        // returns first, so both are definitely assigned when used after the chain.
        ColorSeekBar colorbar;
        ColorSeekBar.OnColorChangeListener listener;
        if (view.getId() == R.id.buttonRed) {
            // Red restyles the brush bar with setThumb, while showBrushPlate restyles it with
            // setThumbTintList from selectedPosition. Whichever ran last decides how the bar
            // looks.
            brushSeekBar.setProgressDrawable(getDrawable(R.drawable.seekbarred));
            brushSeekBar.setThumb(getDrawable(R.drawable.thumbred));
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            // getColor returns the resource's ARGB value. The nonzero check below skips setColor
            // only if that resource is fully transparent black, which is 0.
            selectedColor = getResources().getColor(R.color.redcolor);
            if (selectedColor != 0) {
                canvasView.paint.setColor(selectedColor);
            }
            // The ten marker buttons are looked up on every tap. Each branch makes exactly its own
            // marker VISIBLE and the other nine GONE, so hidden markers take up no layout space.
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.VISIBLE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            // The shade bar is made visible even if the brush or eraser panel had hidden it, and
            // it is reseeded with this button's shades.
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.red_shade);
            // Red's listener applies every reported color to the paint, 0 included, and then
            // stores it in selectedColor.
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    canvasView.paint.setColor(color);
                    try {
                        selectedColor = color;// for using redefine colors
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
        } else if (view.getId() == R.id.buttonYellow) {
            // Same steps as the red branch, using the yellow drawables, colorYellow and
            // R.array.yellow_shade.
            brushSeekBar.setProgressDrawable(getDrawable(R.drawable.seekbaryellow));
            brushSeekBar.setThumb(getDrawable(R.drawable.thumbyellow));
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.colorYellow);
            if (selectedColor != 0) {
                canvasView.paint.setColor(selectedColor);
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.VISIBLE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.yellow_shade);
            // From here on, each listener stores the color first and applies it only when it is
            // nonzero. Example: a reported 0 leaves the paint unchanged but sets selectedColor to
            // 0, so the next showColorImg falls back to colorRed.
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonYellowOrange) {
            // Yellow-orange uses the seekbarred progress drawable with the yellow thumb, and seeds
            // the bar from R.array.orange_shade.
            brushSeekBar.setProgressDrawable(getDrawable(R.drawable.seekbarred));
            brushSeekBar.setThumb(getDrawable(R.drawable.thumbyellow));
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.yellowOrangeColor);
            if (selectedColor != 0) {
                canvasView.paint.setColor(selectedColor);
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.VISIBLE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.orange_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonPinkA) {
            // Pink A takes pinkAColor, restyles the bar with the pink drawable and thumb, and
            // seeds from R.array.pinkRed_shade, which is index 1 in shadeArrayIds.
            brushSeekBar.setProgressDrawable(getDrawable(R.drawable.seekbarpink));
            brushSeekBar.setThumb(getDrawable(R.drawable.thumbpink));
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.pinkAColor);
            if (selectedColor != 0) {
                canvasView.paint.setColor(selectedColor);
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.VISIBLE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.pinkRed_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonPinkB) {
            // Pink B uses the pinkpurple progress drawable with the pink thumb, and seeds from
            // R.array.pink_shade, which is index 2 in shadeArrayIds.
            brushSeekBar.setProgressDrawable(getDrawable(R.drawable.pinkpurple));
            brushSeekBar.setThumb(getDrawable(R.drawable.thumbpink));
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.pinkBColor);
            if (selectedColor != 0) {
                canvasView.paint.setColor(getResources().getColor(R.color.pinkBColor));
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.VISIBLE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.pink_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonGreen) {
            // This branch and every one after it leave the brush bar alone, so its drawable and
            // thumb stay as the last restyling branch or showBrushPlate left them. Green seeds the
            // bar from R.array.light_Green_shade.
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.greenColor);
            if (selectedColor != 0) {
                canvasView.paint.setColor(getResources().getColor(R.color.greenColor));
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.VISIBLE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.light_Green_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonGreenLight) {
            // Green light takes greenLightColor and seeds the bar from R.array.Green_shade.
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.greenLightColor);
            if (selectedColor != 0) {
                canvasView.paint.setColor(selectedColor);
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.VISIBLE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.Green_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonBlueA) {
            // Blue A takes skyBlueColorA and seeds the bar from R.array.skyBlue_shade, index 3 in
            // shadeArrayIds.
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.skyBlueColorA);
            if (selectedColor != 0) {
                canvasView.paint.setColor(selectedColor);
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.VISIBLE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.skyBlue_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonBlack) {
            // Black takes blackcolor and seeds the bar from R.array.black_shade.
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.blackcolor);
            if (selectedColor != 0) {
                canvasView.paint.setColor(selectedColor);
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.VISIBLE);
            white.setVisibility(View.GONE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.black_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else if (view.getId() == R.id.buttonWhite) {
            // White reads R.color.white twice, once into selectedColor and once for the paint.
            // Both reads give the same value.
            colorbar = (ColorSeekBar) findViewById(R.id.colorBar);
            selectedColor = getResources().getColor(R.color.white);
            if (selectedColor != 0) {
                canvasView.paint.setColor(getResources().getColor(R.color.white));
            }
            ImageButton red = (ImageButton) findViewById(R.id.redRight);
            ImageButton pinkA = (ImageButton) findViewById(R.id.pinkARight);
            ImageButton pinkB = (ImageButton) findViewById(R.id.pinkBRight);
            ImageButton blueA = (ImageButton) findViewById(R.id.blueARight);
            ImageButton yellow = (ImageButton) findViewById(R.id.yellowRight);
            ImageButton yellowOrange = (ImageButton) findViewById(R.id.yellowOrangeRight);
            ImageButton greenR = (ImageButton) findViewById(R.id.greenRight);
            ImageButton greenLR = (ImageButton) findViewById(R.id.greenLightRight);
            ImageButton Black = (ImageButton) findViewById(R.id.blackRight);
            ImageButton white = (ImageButton) findViewById(R.id.WhiteRight);
            red.setVisibility(View.GONE);
            pinkA.setVisibility(View.GONE);
            pinkB.setVisibility(View.GONE);
            blueA.setVisibility(View.GONE);
            yellow.setVisibility(View.GONE);
            yellowOrange.setVisibility(View.GONE);
            greenR.setVisibility(View.GONE);
            greenLR.setVisibility(View.GONE);
            Black.setVisibility(View.GONE);
            white.setVisibility(View.VISIBLE);
            colorbar.setVisibility(View.VISIBLE);
            colorbar.setColorSeeds(R.array.white_shade);
            listener = new ColorSeekBar.OnColorChangeListener() {
                @Override
                public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                    selectedColor = color;// for using redefine colors
                    if (color != 0)

                        canvasView.paint.setColor(color);
                }
            };
        } else {
            // Returning here keeps the listener from being replaced when the id matches no palette
            // button, so the paint, markers and bar stay untouched.
            return;
        }
        // This replaces the listener set in onCreate. After any palette button, shade-bar colors
        // go to selectedColor and no longer reach ReferrerTracker.shadeColor, so showBrushPlate
        // keeps using whatever shadeColor held before.
        colorbar.setOnColorChangeListener(listener);
    }
}
