/*
 * Quiet looping trace sound player. initPlayer must run first, because the other methods do
 * nothing while player is null. Completion calls resumeMusic, which restarts the track.
 */
package app.trace.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.dalsafen.abcddrawing.R;

public class MusicManager implements MediaPlayer.OnCompletionListener {

	public Context context;
	public MediaPlayer player;

	public MusicManager(Context context) {
		this.context = context;

	}

	// create the quiet trace sound player once; it restarts itself on completion.
	public void initPlayer() {
		if (player == null) {
			player = MediaPlayer.create(context, R.raw.trace_sound);
			// Volume is on a 0 to 1 scale, so 0.03 keeps the sound in the background.
			player.setVolume(0.03f, 0.03f);
			player.setOnCompletionListener(this);
		}
	}

	// pause current music
	public void pauseMusic() {
		try {
			if (player != null) {
				if (player.isPlaying()) {
					player.pause();
				}
			}
			Log.d("MusicManager", "Current music is Paused!");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	// resume music
	public void resumeMusic() {
		try {
			if (player != null) {
				// start after playback has completed plays again from the beginning, which gives
				// the loop.
				if (player.isPlaying() == false) {
					player.start();
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		resumeMusic();
	}

}
