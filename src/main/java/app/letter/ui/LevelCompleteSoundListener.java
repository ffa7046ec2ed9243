/*
 * Releases the LevelComplete screen's mediaPlayer when its sound finishes and sets the field to
 * null, so later code sees null instead of a released player.
 */
package app.letter.ui;

import android.media.MediaPlayer;

import com.dalsafen.abcddrawing.writing.writingmain.LevelComplete;

public class LevelCompleteSoundListener implements MediaPlayer.OnCompletionListener {

    public final LevelComplete complete;

    public LevelCompleteSoundListener(LevelComplete complete) {
        super();
        this.complete = complete;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.complete.mediaPlayer.release();
        this.complete.mediaPlayer = null;
    }
}
