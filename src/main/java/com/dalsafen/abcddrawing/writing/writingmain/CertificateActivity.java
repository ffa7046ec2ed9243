/*
 * Shows a certificate whose background is chosen by the "CPOS" extra, stamps today's date on it,
 * and records in shared preferences that this certificate was earned. It can also play a sound and
 * asks for a name in a dialog that cannot be cancelled. The save and share buttons capture the
 * takeSS frame as a bitmap, write it as a PNG in the app's external Pictures folder and, for
 * sharing, pass a URI to a chooser. pendingAction records which button started the work, so the
 * permission callback can resume it after storage access is granted. savePath and shareUri are
 * cached across calls, so a share after a save sends the file already saved. After a save, a
 * snackbar is built by hand and registered directly with the Material library's SnackbarManager.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.letter.ui.CertificateCancelListener;
import app.letter.ui.CertificateCompletionListener;
import app.letter.ui.CertificateSaveListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.dalsafen.abcddrawing.R;
import com.google.android.material.snackbar.SnackbarActionListener;
import com.google.android.material.snackbar.SnackbarManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CertificateActivity extends AppCompatActivity {
    /**
     * Set by saveBitmap after each successful write. Once it is non-null, shareCertificate sends
     * it again instead of capturing a new image.
     */
    public Uri shareUri;
    public MediaPlayer mediaPlayer;
    /**
     * Stays -1 until a button is pressed. onRequestPermissionsResult reads it to resume the action
     * that was waiting on the permission.
     */
    public int pendingAction = -1; // 0=save, 1=share
    /**
     * Holds the directory from getSaveDirectory. It stays null while permission is pending or
     * storage is unavailable, so it is looked up again on the next save.
     */
    public String savePath = null;
    /**
     * Returns the app-specific Pictures directory, or null in two cases: below Android 13 the write
     * permission is not yet granted (request code 10 is then started and the permission callback
     * resumes; from 13 on it is always denied and the folder needs none), or external storage is
     * not mounted. Callers must handle null.
     */
    public final String getSaveDirectory() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        } else {

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                getString(R.string.app_name);
                File savedDir = new File(String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
                return savedDir.getAbsolutePath();
            }
        }
        return null;

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player when the screen closes before the sound has finished.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Toast.makeText(this, "This Cerficate can be seen using certificates button of Practice Writing's home screen!",
                Toast.LENGTH_LONG).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certificate_view);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cast truncates, so a density of 1.5 becomes 1 and 2.75 becomes 2.
        int density = (int)metrics.density;
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        Log.e("Size:","Density:"+density +"Width x height:"+width+" "+height);
        // The measured density and size are shown as a toast on every launch, as well as being
        // logged.
        Toast.makeText(this,"Density:"+density +"Width x height:"+width+" "+height,
                Toast.LENGTH_LONG).show();
        // The date sits in an editable field, so the user can change it before the frame is
        // captured.
        EditText dateText=new EditText(this);
        // removing the focus border from edittext
        dateText.setBackgroundColor(ContextCompat.getColor(this,
                android.R.color.transparent));
        dateText.setTextColor(ContextCompat.getColor(this,
                R.color.darkgrey));
        dateText.setTextSize(13);
        Date date = Calendar.getInstance()
                .getTime();
        // Formats the date as a two-digit day, the month's abbreviated name in the default locale
        // and a four-digit year.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd-MMM-yyyy");
        String strDate = dateFormat.format(date);
        dateText.setText(strDate);
        dateText.setSingleLine();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.BOTTOM;
        // The left margin uses the density before it is adjusted below. For example, a width of
        // 1080 with density 2 gives 270 + 32 = 302 px.
        params.leftMargin = width / 4 + 16 * density;
        // Only the bottom margin sees this raise. A truncated density of 1, for example from 1.5,
        // is treated as 2.
        if (density==1)
            density = 2;
        // For example, a height of 1920 with density 3 gives 480 - 138 = 342 px. A height of 720
        // with density 1, raised to 2, gives 180 - 76 = 104 px.
        if (height<800) { params.bottomMargin=height/4-38*density;}
        else { params.bottomMargin=height/4-46*density;}
        FrameLayout linearLayout=findViewById(R.id.takeSS);
        // The date is added inside takeSS, the same frame that captureView captures, so the date
        // appears in the saved image.
        linearLayout.addView(dateText,params);

        SharedPreferences settings = getSharedPreferences("myAppPrefs", MODE_PRIVATE);
        // With no extras, the layout's default background stays and no flag is stored. With extras
        // but no CPOS key, case 0 is used. Values other than 0 to 2 change nothing.
        if(getIntent().getExtras()!=null) {

            switch (getIntent().getExtras().getInt("CPOS",0)) {
                case 0:
                    findViewById(R.id.takeSS).setBackgroundResource(R.drawable.certificate_capital);
                    // commit() writes to disk synchronously, so the flag is stored before this
                    // method returns.
                    settings.edit().putInt("CAPITAL_CERTI",1).commit();
                    break;
                case 1:
                    findViewById(R.id.takeSS).setBackgroundResource(R.drawable.certificate_small);
                    settings.edit().putInt("SMALL_CERTI",1).commit();
                    break;
                case 2:
                    findViewById(R.id.takeSS).setBackgroundResource(R.drawable.certificate_number);
                    settings.edit().putInt("NUMBER_CERTI",1).commit();
            }
        }



        // The sound is on by default when the preference has never been written.
        boolean  voice = settings.getBoolean("ThirdModuleSound", true);
        {
            if (voice) {
                try {
                    // The player is created only once per activity. MediaPlayer.create returns
                    // null on failure, which is why the null check below is needed before start.
                    if (mediaPlayer == null) {
                        mediaPlayer = MediaPlayer.create(
                                this, R.raw.certificate);
                        mediaPlayer.setVolume(0.8f, 0.8f);
                        mediaPlayer
                                .setOnCompletionListener(new CertificateCompletionListener(this));
                    }
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
        //Setting message manually and performing action on button click


        LinearLayout layout = new LinearLayout(this);
        final EditText edittext = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(32,8, 32, 8);
        edittext.setLayoutParams(lp);
        edittext.setMaxLines(1);
        edittext.setHint("Enter name here...");

        layout.addView(edittext);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Enter Kid Name");
        alert.setMessage("This name will be shown on the certificate.");

        // Set the layout holding the EditText to get user input
        alert.setView(layout);

        // The button is given a listener here so that the dialog creates it. Its click handling is
        // replaced after show() below.
        alert.setPositiveButton("Set", new CertificateCancelListener(this));
        alert.setCancelable(false);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // name prompt must be answered through the button.
        final AlertDialog dialog = alert.show();

        // getButton only returns the button after show(). Setting the listener directly on the
        // button bypasses the dialog's automatic dismissal on click.
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new CertificateSaveListener(this, edittext, dialog));

    }
    /**
     * Walks up from takeSS to find a host view, inflates the snackbar content, sets the save path
     * message and an "Ok" action, and then queues the snackbar with SnackbarManager under its
     * lock.
     */
    public final void showSavedSnackbar() {

        View v = findViewById(R.id.takeSS);

        String message = "Certificate Saved at location: " + savePath;
        // In Snackbar, -2 is LENGTH_INDEFINITE, so the bar stays until "Ok" is tapped or another
        // snackbar replaces it.
        int dur = -2;

        final View v1 = v;
        ViewGroup targetParent = null;
        View targetView = v1;
        // The loop prefers a CoordinatorLayout, stops at the android content frame, and otherwise
        // keeps the most recent FrameLayout found while climbing. Because takeSS is itself a
        // FrameLayout, a parent is always recorded.
        do {
            if (targetView instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                targetParent = (ViewGroup) targetView;
                break;
            } else if (targetView instanceof FrameLayout) {
                if (targetView.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    targetParent = (ViewGroup) targetView;
                    break;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    targetParent = (ViewGroup) targetView;
                }
            }

            if (targetView != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = targetView.getParent();
                targetView = parent instanceof View ? (View) parent : null;
            }
        } while (targetView != null);

        if (targetParent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. " +
                            "Please provide a valid view.");
        }
        final LayoutInflater inflater = LayoutInflater.from(targetParent.getContext());
        final TypedArray ta = targetParent.getContext().obtainStyledAttributes(Snackbar.SNACKBAR_BUTTON_STYLE_ATTRS);
        // The layout choice depends on whether the theme defines the snackbar button style
        // attribute. recycle() returns the TypedArray to the system and must come after the value
        // is read.
        final int snackbarLayoutResId = ta.getResourceId(0, -1);
        ta.recycle();
        final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                snackbarLayoutResId != -1
                        ? R.layout.mtrl_layout_snackbar_include // Use the MD layout
                        : R.layout.design_layout_snackbar_include, // Else fallback to using the compat one
                targetParent, false);

        final Snackbar snackbar = new Snackbar(targetParent, content, content);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(message);
        snackbar.duration = dur;
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the snackbar through its own dismissal path, so SnackbarManager's callback
                // is told about it.
                snackbar.dispatchDismiss(3);
            }
        };
        TextView tv = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("Ok")) {
            snackbar.hasAction = true;
            tv.setVisibility(View.VISIBLE);
            tv.setText("Ok");
            // Tapping "Ok" goes through SnackbarActionListener, which is given the dismiss
            // listener above.
            tv.setOnClickListener(new SnackbarActionListener(snackbar, dismiss));
        } else {
            tv.setVisibility(View.GONE);
            tv.setOnClickListener(null);
            snackbar.hasAction = false;
        }

        final int dur1 = snackbar.getDuration();
        final SnackbarManager.Callback cb = snackbar.managerCallback;
        final SnackbarManager manager = SnackbarManager.getInstance();
        // All queue changes happen under the manager's lock. If this callback is already showing,
        // only its duration and timeout are reset and it is not shown again. Otherwise it is
        // placed in the next slot.
        synchronized (manager.lock) {

            if (manager.isCurrentSnackbarLocked(cb)) {
                // The callback is the current one: update its duration
                final SnackbarManager.SnackbarRecord record = manager.currentSnackbar;
                record.duration = dur1;

                // and re-schedule its timeout
                manager.handler.removeCallbacksAndMessages(record);
                manager.scheduleTimeoutLocked(record);
                return;
            } else if (manager.isNextSnackbarLocked(cb)) {
                // The callback is already queued as next, update its duration
                manager.nextSnackbar.duration = dur1;
            } else {
                // Else, we need to create a new record and queue it
                manager.nextSnackbar = new SnackbarManager.SnackbarRecord(dur1, cb);
            }

            final SnackbarManager.SnackbarRecord current = manager.currentSnackbar;
            // If nothing is showing, or the current snackbar could not be cancelled, the queued
            // one is shown at once. Otherwise the manager waits for the current one to finish its
            // dismissal.
            if (current == null || !manager.cancelSnackbarLocked(current, 4)) {
                manager.currentSnackbar = null;
                manager.showNextSnackbarLocked();
                return;
            }
        }


    }

    public static void shareImage(Context context, Uri uri) {
        // setType below clears the data URI passed here, so the intent carries only the image/png
        // type and its extras.
        Intent share = new Intent(Intent.ACTION_SEND, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // For ACTION_SEND, the stream extra is copied into ClipData when the activity starts, so
        // this read grant covers the content URI given to the chosen app.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/png");

        // The text is a string resource followed by a store listing address built from the package
        // name.
        String shareMessage =  context.getResources().getString(R.string.shareMsg_certificate) + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\n";

        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing Certificate from " + context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(share, "Share Certificate..."));
    }

    /**
     * The action argument takes pendingAction's values: 0 means the save path, which shows the
     * snackbar or, if the write fails, a toast, and any other value saves silently for sharing.
     * PNG is lossless, so the 100 has no effect. Each call writes a new file,
     * Certificate<millis>.png. With no directory it returns without writing, and the permission
     * callback retries.
     */
    public final void saveBitmap(Bitmap bitmap, int action) {
        if (savePath == null) {
            savePath = getSaveDirectory();
        }
        if (savePath == null)
            return;

        File imageFile = new File(savePath + File.separator + "Certificate" + System.currentTimeMillis() + ".png");

        try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
            // PNG output is lossless, so the bitmap is written at full quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

            // The snackbar is shown before the share URI is built, so a failure while building the
            // URI still leaves the snackbar visible.
            if (action == 0)
                showSavedSnackbar();
            // On N and later a content URI is built under the authority packageName + ".provider";
            // getUriForFile throws if no provider is configured for it. On older versions a file
            // URI is used. If anything throws, shareUri keeps its previous value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareUri = FileProvider
                        .getUriForFile(
                                CertificateActivity.this,
                                getPackageName() + ".provider",
                                imageFile
                        );
            }else{
                shareUri = Uri.fromFile(imageFile);

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (action == 0)
                Toast.makeText(this, "Certificate could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a copy of the view's drawing cache, or null on any failure. For example, if the
     * cache is null, createBitmap throws, null is returned, and the compress call in saveBitmap
     * then throws inside its try block.
     */
    public Bitmap captureView(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            Bitmap cachedBitmap = v.getDrawingCache();
            // The copy is needed because disabling the cache on the next line discards the cached
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(cachedBitmap);
            v.setDrawingCacheEnabled(false);
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public void SaveCerti(View v) {
        // pendingAction is set before saving so that, if a permission request starts, the callback
        // knows to resume the save.
        pendingAction = 0;
        saveCertificate();
    }

    public void ShareCerti(View v) {
        pendingAction = 1;



        // Exceptions from sharing, such as getUriForFile throwing, are only logged, so a tap on
        // share never closes the activity.
        try {
            shareCertificate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                // An empty result array occurs when the request is interrupted. That case is
                // treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // savePath is refreshed first so the resumed action does not request
                    // permission again.
                    savePath = getSaveDirectory();

                    if (pendingAction == 0) {
                        saveCertificate();
                    } else if (pendingAction == 1) {
                        shareCertificate();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied! Image could not be saved.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Always captures a new image and saves it under a new file name. The file URI is then kept
     * for sharing.
     */
    public final void saveCertificate() {
        View v = findViewById(R.id.takeSS);
        Bitmap bmp = captureView(v);
        saveBitmap(bmp, 0);
    }

    public final void shareCertificate() {
        // When no URI exists yet, the image is saved silently. If that save starts a permission
        // request, the toast below appears now and the callback calls this method again after the
        // permission is granted.
        if (shareUri == null) {
            View v = findViewById(R.id.takeSS);
            Bitmap bmp = captureView(v);
            saveBitmap(bmp, 1);
        }
        if (shareUri != null)
            shareImage(this, shareUri);
        else
            Toast.makeText(this, "Please save certificate before share.", Toast.LENGTH_SHORT).show();
    }
}
