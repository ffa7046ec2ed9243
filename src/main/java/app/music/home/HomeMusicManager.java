/*
 * Loops the home screen track while the "Sound" preference is on. playMusic releases any old
 * player and creates a new one that registers itself as completion listener. onCompletion calls
 * playMusic again, so each loop rechecks the setting. stopMusic ends the loop.
 */
package app.music.home;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.dalsafen.abcddrawing.R;

public class HomeMusicManager implements MediaPlayer.OnCompletionListener {

	public SoundPrefs prefs;
	public Context context;
	public MediaPlayer player;

	public HomeMusicManager(Context context, SoundPrefs soundPrefs) {
		this.context = context;
		this.prefs = soundPrefs;
	}

	// pause current music, then stop and release the player
	public void stopMusic() {
		// Pausing applies only when Sound is on, but the stop and release below run either way.
		if (prefs.getBooleanPref("Sound")) {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
			Log.d("HomeMusicManager", "Current music is Paused!");
		}

		if (player != null) {
			try {
				// The try covers calls on a player that an earlier stopMusic or playMusic already
				// released.
				if (player.isPlaying()) {
					player.stop();
				}
				player.release();
			} catch (Exception e) {

			}
		}
	}

	// restart music from the beginning
	public void playMusic() {

		if (player != null) {
			try {
				if (player.isPlaying()) {
					player.stop();
				}
				player.release();
			} catch (Exception e) {
			}
		}

		if (prefs.getBooleanPref("Sound")) {
			player = MediaPlayer.create(context,
					R.raw.home_screen_sound_compressed1);
			player.setOnCompletionListener(this);

			if (player != null) {
				if (!player.isPlaying()) {
					player.start();
				}
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		// Builds a new player rather than rewinding, so turning Sound off stops the music once the
		// current run ends.
		playMusic();
	}

}
