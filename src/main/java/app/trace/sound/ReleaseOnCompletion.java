/*
 * Releases each MediaPlayer when it finishes, freeing its resources.
 */
package app.trace.sound;

import android.media.MediaPlayer;

public class ReleaseOnCompletion implements android.media.MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}

}
