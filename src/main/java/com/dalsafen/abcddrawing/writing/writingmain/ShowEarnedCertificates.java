/*
 * Shows the certificate images found in the app's external Pictures folder, as picked by
 * CertificateFileFilter. They appear as a list of thumbnails with a large preview of the one at
 * selectedIndex. Tapping a thumbnail waits 80 ms, stores its index, rebuilds the list and redraws
 * the preview. ShareThisCerti hands the selected file to CertificateActivity.shareImage. Each
 * stage is wrapped in its own try/catch that prints the error and carries on.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.letter.ui.CertificateFileFilter;

import com.dalsafen.abcddrawing.R;

import java.io.File;
import java.io.FileInputStream;

public class ShowEarnedCertificates extends AppCompatActivity {
    public static final int unusedIndex = 0;
    /**
     * Non-null while a thumbnail tap waits out its 80 ms delay. Further taps are dropped until it
     * is cleared.
     */
    public Handler clickHandler;

    public float density = 0;

    /**
     * Index into certificateFiles of the highlighted thumbnail and the previewed image. It starts
     * at the first file.
     */
    public int selectedIndex = 0;

    /**
     * Starts empty and is replaced by the listing in onCreate. Thumbnail tags are indices into
     * this array.
     */
    public File[] certificateFiles = new File[0];
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_earned_certificates);
        density = getResources().getDisplayMetrics().density;

        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "");
        try {
            certificateFiles = dir.listFiles(new CertificateFileFilter(this));
            // With no matching files, or no folder to list, the screen shows a message and closes
            // before any thumbnails are built.
            if(certificateFiles == null || certificateFiles.length <= 0){
                Toast.makeText(this, "Sorry! Your Certificates not found", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }catch (Exception e) {e.printStackTrace();}

        try {
            buildThumbnails();
        } catch (Exception e) {e.printStackTrace();}

        try {
            showSelectedPreview();
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * Shares the file at selectedIndex. Any failure while building the Uri or sharing is printed,
     * and nothing is shown to the user.
     */
    public void ShareThisCerti(View view) {
        try {
            // From API 24 the file is shared as a FileProvider content Uri. Its authority is the
            // package name plus ".provider" and must match the provider this app declares. Older
            // versions share a plain file Uri.
            Uri certificate_file = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, getPackageName() + ".provider", certificateFiles[selectedIndex]) : Uri.fromFile(certificateFiles[selectedIndex]);
            CertificateActivity.shareImage(this, certificate_file);
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * Clears list_thumb and adds one thumbnail per file. Each thumbnail's tag holds the file index
     * that the click handler reads.
     */
    public void buildThumbnails(){
        LinearLayout parent = findViewById(R.id.list_thumb);
        parent.removeAllViews();
        final int margin = (int)(6*density);
        // Thumbnails are full width and 110 dp high. At density 2.0 that is
        // 220 px with 12 px margins.
        LinearLayout.LayoutParams rel_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(110*density));

        rel_layout_params.setMargins(margin, margin, margin, margin);
        rel_layout_params.gravity = Gravity.CENTER;
        for (int i = 0; i < certificateFiles.length; i++) {
            final File file = certificateFiles[i];
            final FrameLayout template = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.certificate_filler_view, null, false);
            template.setElevation(4.0f);
            template.setTag(i);
            template.setLayoutParams(rel_layout_params);
            try {
                // A null bitmap from an unreadable file leaves the thumbnail's image as the layout
                // set it, and the row is still added.
                final Bitmap bmp = decodeBitmap(file);
                if(bmp != null)
                    ((ImageView) template.getChildAt(0)).setImageBitmap(bmp);
            }catch (Exception e){e.printStackTrace();}

            // Every thumbnail starts with unselect_bg, and only the one at selectedIndex is
            // switched to select_bg and focused.
            template.setBackgroundResource(R.drawable.unselect_bg);
            if(i == selectedIndex) {
                template.requestFocus();
                template.setBackgroundResource(R.drawable.select_bg);
            }
            // Every thumbnail is clickable, including the selected one. Each selection rebuilds
            // the whole list, so all images are decoded again.
            template.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if(clickHandler == null) {
                        clickHandler = new Handler();
                        clickHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                selectedIndex = (int)v.getTag();
                                buildThumbnails();
                                showSelectedPreview();
                                clickHandler = null;
                            }
                        }, 80);
                    }
                }
            });
            parent.addView(template);
        }
    }
    /**
     * Decodes the selected file into the large list_item view. If the array is empty, indexing it
     * throws, and onCreate catches that.
     */
    public final void showSelectedPreview() {
        ((ImageView) findViewById(R.id.list_item)).setImageBitmap(decodeBitmap(certificateFiles[selectedIndex]));
    }
    /**
     * The try-with-resources closes the stream whether or not decoding succeeds. The method
     * returns null if the file cannot be opened or its data cannot be decoded.
     */
    public final Bitmap decodeBitmap(File file) {
        Bitmap bmp = null;
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Asks for 32-bit ARGB pixels, so a thumbnail keeps full colour and alpha.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bmp = BitmapFactory.decodeStream(in, null, options);
        }catch (Exception e) {e.printStackTrace();}
        return bmp;
    }
}
