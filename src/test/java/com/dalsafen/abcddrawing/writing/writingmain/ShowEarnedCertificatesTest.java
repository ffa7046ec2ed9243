/*
 * Checks the certificate gallery that LetterHome opens once a game is finished. Each test writes
 * blank PNGs of different widths into the app's external Pictures folder and opens the gallery
 * from the very intent LetterHome starts. It then reads the gallery's fields and views. Width is
 * all that tells the files apart, so thumbnails, the preview and the shared file are matched by
 * width or by path.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.effects.EffectsPlayer;

import com.dalsafen.abcddrawing.R;

/** The earned-certificates gallery that the tracing home's Certificates button opens. */
@RunWith(RobolectricTestRunner.class)
public class ShowEarnedCertificatesTest {
    @Before
    public void device() {
        // Every media source reports 1000 ms with no preparation delay, so any sound the
        // activities load can be prepared and played without real files.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The shared player is static and can outlive a test; clearing it makes each test begin
        // without one.
        EffectsPlayer.sharedPlayer = null;
        // Both writePng and the gallery use the app's external files folder, which needs storage
        // reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** LetterHome with the capital game finished (Pos 200) presses Certificates: the gallery it opens. */
    private static ShowEarnedCertificates openFromLetterHome() {
        // Committed synchronously so LetterHome sees a finished capital game when it is set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("myAppPrefs", 0).edit().putInt("Pos", 200).commit();
        LetterHome home = Robolectric.buildActivity(LetterHome.class).setup().get();
        // With a finished game this handler starts the gallery instead of showing a toast.
        home.showMCerti(null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowEarnedCertificates.class.getName(), intent.getComponent().getClassName());
        // Built from the started intent so the gallery gets whatever LetterHome put in it.
        return Robolectric.buildActivity(ShowEarnedCertificates.class, intent).setup().get();
    }

    /**
     * Each file is a blank bitmap, width by 20 pixels; the width is what identifies it later.
     */
    private static void writePng(String name, int width) throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Throws ClassCastException if the view does not hold a BitmapDrawable.
     */
    private static int width(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static ImageView thumbnail(LinearLayout list, int n) {
        return (ImageView) ((FrameLayout) list.getChildAt(n)).getChildAt(0);
    }

    /**
     * The drawable resource the row's background was created from, which tells select_bg from
     * unselect_bg.
     */
    private static int background(LinearLayout list, int n) {
        return shadowOf(list.getChildAt(n).getBackground()).getCreatedFromResId();
    }

    @Test
    public void galleryListsTheCertificatesPreviewsTheTappedOneAndSharesIt() throws IOException {
        writePng("Certificate1000.png", 30);
        writePng("Certificate2000.png", 40);
        // Not named like a certificate, so it must be left out for the count of two to hold.
        writePng("drawing.png", 50);
        ShowEarnedCertificates gallery = openFromLetterHome();
        File[] files = gallery.certificateFiles;
        assertEquals(2, files.length);
        LinearLayout list = gallery.findViewById(R.id.list_thumb);
        ImageView preview = gallery.findViewById(R.id.list_item);
        assertEquals(2, list.getChildCount());
        assertEquals(R.drawable.select_bg, background(list, 0));
        assertEquals(R.drawable.unselect_bg, background(list, 1));
        // Listing order is not fixed, so the expected widths follow files[0]: if it is
        // Certificate1000.png, first is 30 and the other row is 70 - 30 = 40, otherwise 40 and 30.
        int first = files[0].getName().equals("Certificate1000.png") ? 30 : 40;
        assertEquals(first, width(preview));
        assertEquals(first, width(thumbnail(list, 0)));
        assertEquals(70 - first, width(thumbnail(list, 1)));

        list.getChildAt(1).performClick();
        // Lets work posted by the click run before the selection is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, gallery.selectedIndex);
        assertEquals(R.drawable.unselect_bg, background(list, 0));
        assertEquals(R.drawable.select_bg, background(list, 1));
        assertEquals(70 - first, width(preview));

        // Shares the selected certificate, now index 1, so the stream must point at files[1].
        gallery.ShareThisCerti(null);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Under the test's default SDK the stream URI carries the file's absolute path.
        assertEquals(files[1].getAbsolutePath(), uri.getPath());
    }

    @Test
    public void galleryWithoutCertificatesSaysSoAndCloses() {
        ShowEarnedCertificates gallery = openFromLetterHome();
        assertEquals("Sorry! Your Certificates not found", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void onAndroid7TheCertificateIsSharedAsAContentUri() throws IOException {
        writePng("Certificate1000.png", 30);
        ShowEarnedCertificates gallery = openFromLetterHome();
        // Set only after setup, so just the share sees API level 25.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        gallery.ShareThisCerti(null);
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
    }
}
