/*
 * Keeps one background music player in step with the activity lifecycle and the ThirdModuleSound
 * preference. onCreate builds the preference wrapper and the player, then updateSound reads the
 * flag to start or pause music. onResume resumes only while the flag is on, onPause pauses
 * whatever the flag says, and onDestroy stops and releases the underlying MediaPlayer.
 */
package app.letter.ui;

import android.media.MediaPlayer;
import android.os.Bundle;

import app.trace.sound.AppPrefs;
import app.trace.sound.MusicManager;

public class GameSoundActivity extends androidx.appcompat.app.AppCompatActivity {
    public AppPrefs prefs;
    public MusicManager sound;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop runs only while the player is playing, but release runs either way. Any exception
        // the player throws during teardown is ignored.
        MusicManager musicManager = this.sound;
        if (musicManager != null) {
            try {
                MediaPlayer player = musicManager.player;
                if (player != null) {
                    if (player.isPlaying()) {
                        musicManager.player.stop();
                    }
                    musicManager.player.release();
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The flag defaults to true, so music plays until the preference is stored as false.
            // prefs is set in onCreate, which the lifecycle runs before onResume.
            if (this.prefs.prefs.getBoolean("ThirdModuleSound", true) && this.sound != null) {
                this.sound.resumeMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must exist before updateSound runs, because updateSound reads the flag through it.
        this.prefs = new AppPrefs(this);
        this.sound = new MusicManager(this);
        this.sound.initPlayer();
        updateSound();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MusicManager musicManager = this.sound;
            if (musicManager != null) {
                musicManager.pauseMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the player if the field is null, then resumes or pauses it according to
     * ThirdModuleSound. It can be called again after the flag changes to apply the new value.
     */
    public void updateSound() {
        if (this.sound == null) {
            this.sound = new MusicManager(this);
            this.sound.initPlayer();
        }
        if (this.prefs.prefs.getBoolean("ThirdModuleSound", true)) {
            MusicManager musicManager = this.sound;
            if (musicManager != null) {
                musicManager.resumeMusic();
                return;
            }
            return;
        }
        MusicManager musicManager = this.sound;
        if (musicManager != null) {
            musicManager.pauseMusic();
        }
    }
}
