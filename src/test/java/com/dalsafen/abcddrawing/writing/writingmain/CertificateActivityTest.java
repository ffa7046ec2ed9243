/*
 * Robolectric tests open CertificateActivity with a CPOS extra of 0, 1 or 2, and drive its name
 * dialog, its save and share actions and its storage request. They check the files in the app's
 * pictures directory, the snackbar views, toasts and started intents. A storage answer is
 * simulated by delivering a result for the REQUEST_PERMISSIONS intent the activity started.
 * Build.VERSION.SDK_INT is set through reflection after the activity opens, so that only the save
 * or share code run afterwards takes the older-version branch.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.effects.EffectsPlayer;

import com.dalsafen.abcddrawing.R;

/** The certificate a finished tracing game opens (CPOS 0, 1 or 2): name, date, save, snackbar and share. */
@RunWith(RobolectricTestRunner.class)
public class CertificateActivityTest {
    /**
     * Used both to grant the permission and as the names in a simulated permission result.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set again before every test.
     */
    private Application app;

    @Before
    public void device() {
        // Every media source gets a 1000 ms duration, which the sound test waits past so the
        // completion fires.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        EffectsPlayer.sharedPlayer = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
    }

    /** The system version the device reports, for the lines that branch on it. */
    private static void systemVersion(int sdk) {
        // The value stays until it is set again; the tests call this after open(), so it changes
        // only code that runs later, such as the save started by the name dialog.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(STORAGE);
    }

    private CertificateActivity open(int cpos) {
        // The CPOS extra is the only input to the activity; setup() runs it through resume, which
        // shows the name dialog.
        Intent intent = new Intent(app, CertificateActivity.class).putExtra("CPOS", cpos);
        return Robolectric.buildActivity(CertificateActivity.class, intent).setup().get();
    }

    private static File[] saved(CertificateActivity a) {
        // Lists the certificates saved in the app's external pictures directory; the tests compare
        // its length to count saves.
        return a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null when there is
     * none.
     */
    private static EditText nameField(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) {
                EditText found = nameField(((ViewGroup) v).getChildAt(n));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the name into the "Enter Kid Name" dialog and presses Set; returns the dialog. */
    private static AlertDialog enterName(String name) {
        // The latest dialog is taken to be the name dialog shown on creation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        nameField(dialog.getWindow().getDecorView()).setText(name);
        // The positive button is the dialog's Set action.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** The platform's answer to the storage request (code 10) the activity has started. */
    private void answerStorage(CertificateActivity a, boolean granted) {
        // The activity's permission request shows up as a started intent with the platform's
        // REQUEST_PERMISSIONS action and request code 10.
        Intent request = shadowOf(a).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
        if (granted) {
            // The grant is recorded first, so a permission check made inside the callback agrees
            // with the answer.
            grantStorage();
        }
        Intent result = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Delivering the result for that started request makes the activity's permission callback
        // run with these names and results.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** The chooser's ACTION_SEND intent, checked for the text and returned. */
    private static Intent sharedIntent(CertificateActivity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Look at the certificate I earned!"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.dalsafen.abcddrawing\n"));
        return send;
    }

    @Test
    public void eachCposTakesItsBackgroundAndFlagWithTodaysDateAndTheSound() {
        int[] backgrounds = {R.drawable.certificate_capital, R.drawable.certificate_small, R.drawable.certificate_number};
        String[] flags = {"CAPITAL_CERTI", "SMALL_CERTI", "NUMBER_CERTI"};
        // Today formatted as day, abbreviated month and year, which the certificate's date view
        // must show.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        for (int cpos = 0; cpos < 3; cpos++) {
            CertificateActivity a = open(cpos);
            FrameLayout frame = a.findViewById(R.id.takeSS);
            assertEquals(backgrounds[cpos], shadowOf(frame.getBackground()).getCreatedFromResId());
            // Opening a certificate stores 1 under that CPOS's flag key in "myAppPrefs".
            assertEquals(1, a.getSharedPreferences("myAppPrefs", 0).getInt(flags[cpos], 0));
            assertEquals(today, ((TextView) frame.getChildAt(1)).getText().toString());
            assertEquals(R.raw.certificate, shadowOf(a.mediaPlayer).getSourceResId());
            assertTrue(a.mediaPlayer.isPlaying());
            // the 1 s sound ends and its player is released
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertNull(a.mediaPlayer);
        }
    }

    @Test
    public void certificateIsSilentWhenThirdModuleSoundIsOff() {
        // commit() writes the preference before the activity is built, so it reads the sound as
        // off and creates no player.
        app.getSharedPreferences("myAppPrefs", 0).edit().putBoolean("ThirdModuleSound", false).commit();
        assertNull(open(2).mediaPlayer);
    }

    @Test
    public void kidNameCannotBeSkippedOrLeftEmptyThenIsWrittenAndSaved() {
        grantStorage();
        CertificateActivity a = open(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Back does not dismiss the name dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // An empty name sets an error on the field, keeps the dialog open and saves nothing.
        enterName("");
        assertEquals("Field Required!", nameField(dialog.getWindow().getDecorView()).getError().toString());
        assertTrue(dialog.isShowing());
        assertEquals(0, saved(a).length);

        // The name is trimmed before it is shown; the dialog closes, and one save happens because
        // storage was granted beforehand.
        enterName("  Sam ");
        assertEquals("Sam", ((EditText) a.findViewById(R.id.kidname)).getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals(1, saved(a).length);
    }

    @Test
    public void saveAsksForStorageResumesOnceGrantedAndShowsTheSnackbar() {
        CertificateActivity a = open(1);
        // below Android 13 the app may still be granted the storage permission, and asks for it
        systemVersion(Build.VERSION_CODES.S_V2);
        // Nothing is written until the permission answer arrives.
        enterName("Sam");
        assertEquals(0, saved(a).length);

        // Granting lets the pending save go on.
        answerStorage(a, true);
        File[] files = saved(a);
        assertEquals(1, files.length);
        // The name is "Certificate" followed by digits and ".png".
        assertTrue(files[0].getName().matches("Certificate\\d+\\.png"));
        assertTrue(files[0].length() > 0);
        String dir = a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        assertEquals("Certificate Saved at location: " + dir,
                ((TextView) a.findViewById(R.id.snackbar_text)).getText().toString());
        Button ok = a.findViewById(R.id.snackbar_action);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals("Ok", ok.getText().toString());
        // The Ok action dismisses the bar, so its text view leaves the hierarchy.
        ok.performClick();
        assertNull(a.findViewById(R.id.snackbar_text));

        // the Save button writes another file (a later millis, another name) and shows the bar again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        // The Save handler is called directly with a null view and writes a second file.
        a.SaveCerti(null);
        assertEquals(2, saved(a).length);
        assertNotNull(a.findViewById(R.id.snackbar_text));
    }

    @Test
    public void fromAndroid13TheAppFolderIsWrittenWithoutTheStoragePermission() {
        CertificateActivity a = open(1);
        enterName("Sam");
        // With the version left as configured, no permission request is started and the save goes
        // through at once.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, saved(a).length);
        assertNotNull(a.findViewById(R.id.snackbar_text));
    }

    @Test
    public void deniedStorageSavesNothing() {
        CertificateActivity a = open(0);
        systemVersion(Build.VERSION_CODES.S_V2);
        enterName("Sam");
        // A denied answer shows a toast and writes no file.
        answerStorage(a, false);
        assertEquals("Permission Denied! Image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved(a).length);
    }

    @Test
    public void shareSendsTheLastSavedCertificate() throws Exception {
        grantStorage();
        CertificateActivity a = open(2);
        enterName("Sam");
        File file = saved(a)[0];
        // Sharing uses the file already saved and does not write a new one.
        a.ShareCerti(null);
        Uri uri = sharedIntent(a).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The content URI's path is the file's absolute path.
        assertEquals(file.getAbsolutePath(), uri.getPath());
        assertEquals(1, saved(a).length);
        // the app's provider serves the file to the app that receives the URI
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void shareWithNothingSavedAsksForStorageThenSavesQuietlyAndShares() {
        CertificateActivity a = open(0);
        systemVersion(Build.VERSION_CODES.S_V2);
        enterName("Sam");
        answerStorage(a, false);

        // With no saved file, sharing shows a toast and asks for storage again.
        a.ShareCerti(null);
        assertEquals("Please save certificate before share.", ShadowToast.getTextOfLatestToast());

        // Granting this second request saves without a snackbar, then opens the chooser with the
        // new file.
        answerStorage(a, true);
        File[] files = saved(a);
        assertEquals(1, files.length);
        assertNull(a.findViewById(R.id.snackbar_text));
        Uri uri = sharedIntent(a).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(files[0].getAbsolutePath(), uri.getPath());
    }

    @Test
    public void onAndroid7TheCertificateIsSharedAsAContentUri() {
        grantStorage();
        CertificateActivity a = open(0);
        // At API 25 the stream is still a content URI.
        systemVersion(Build.VERSION_CODES.N_MR1);
        enterName("Sam");
        a.ShareCerti(null);
        Uri uri = sharedIntent(a).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
    }
}
