/*
 * When playback finishes, releases the player stored in the activity's mediaPlayer field, not the
 * player passed in, then sets that field to null.
 */
package app.letter.ui;

import android.media.MediaPlayer;

import com.dalsafen.abcddrawing.writing.writingmain.CertificateActivity;

public class CertificateCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CertificateActivity activity;

    public CertificateCompletionListener(CertificateActivity certificateActivity) {
        activity = certificateActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.mediaPlayer.release();
        activity.mediaPlayer = null;
    }
}
