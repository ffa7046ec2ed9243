/*
 * Base activity that ties one background MusicManager to the activity lifecycle. onCreate builds
 * the prefs and the player, onResume and onPause start and pause the music, and onDestroy stops
 * and releases the player. The "fourModuleSound" preference, which defaults to on, decides whether
 * music resumes.
 */
package app.lanlezo.ui;

import android.os.Bundle;

import app.trace.sound.AppPrefs;
import app.trace.sound.MusicManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class that contains common functionality for Activities that
 * should play music.
 */
public class SoundActivity extends AppCompatActivity {

	public AppPrefs prefs;
	public MusicManager musicManager;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The released player stays referenced by musicManager, so this activity must not try to
		// play music after onDestroy.
		if (musicManager != null) {
			try {
				if (musicManager.player != null) {
					if (musicManager.player.isPlaying()) {
						musicManager.player.stop();
					}
					musicManager.player.release();
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// A missing key counts as true, so music plays until the setting is saved as false.
			if (prefs.prefs.getBoolean("fourModuleSound", true)) {
				if (musicManager != null)
					musicManager.resumeMusic();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before applyMusicSetting, which reads prefs.prefs.
		prefs = new AppPrefs(SoundActivity.this);
		// creating music manager instance.
		musicManager = new MusicManager(SoundActivity.this);
		// initializing music manager instance.
		musicManager.initPlayer();
		applyMusicSetting();

	}

	/**
	 * Re-reads the setting and resumes or pauses to match, so callers can use it after the
	 * preference changes.
	 */
	public void applyMusicSetting() {
		// creating music manager instance.
		if (musicManager == null) {
			musicManager = new MusicManager(SoundActivity.this);
			// initializing music manager instance.
			musicManager.initPlayer();
		}
		if (prefs.prefs.getBoolean("fourModuleSound", true)) {
			if (musicManager != null)
				musicManager.resumeMusic();
		} else {
			if (musicManager != null)
				musicManager.pauseMusic();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses whatever the setting is, so music never plays while the activity is in the
		// background.
		try {
			if (musicManager != null)
				musicManager.pauseMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
