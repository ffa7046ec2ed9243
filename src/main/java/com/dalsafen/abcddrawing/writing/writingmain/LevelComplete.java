/*
 * Shows a short reward screen. It plays a sound and picks a Lottie gift animation from the stored
 * "Pos" value. When the animation ends, it waits two seconds, sets result code 225 and closes
 * itself.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import android.animation.Animator;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import app.trace.sound.AppPrefs;
import app.letter.ui.LevelCompleteSoundListener;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsafen.abcddrawing.R;

public class LevelComplete extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    public int position;
    public AppPrefs preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_complete);
        preferences = new AppPrefs(this);
        // Read once at creation; a missing key gives 0, which matches no case in the switch below.
        position = preferences.prefs.getInt("Pos", 0);

        try {
            // MediaPlayer.create returns null when the player cannot be made, so the second check
            // keeps start from being called on null. The catch only handles IllegalStateException.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, R.raw.surprise);
                mediaPlayer.setVolume(0.8f, 0.8f);
                mediaPlayer.setOnCompletionListener(new LevelCompleteSoundListener(this));
            }

            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        LottieAnimationView ga = findViewById(R.id.surprise);

        // Only 5, 10, 15 and 20 pick an animation. Any other value, such as 7, makes no
        // setAnimation call, and the view plays whatever it already holds.
        switch (position) {
            case 5:
                ga.setAnimation(R.raw.gift);
                break;

            case 10:
                ga.setAnimation(R.raw.gift_teddy);
                break;

            case 15:
                ga.setAnimation(R.raw.gift_cars);
                break;

            case 20:
                ga.setAnimation(R.raw.gift_sport);
                break;

        }

        ga.playAnimation();
        // Listener is added straight to the animation's listener list
        ga.lottieDrawable.animator.listeners.add(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // A Handler built with no argument uses the looper of the calling thread, here the
                // one delivering the animation callback. The activity finishes 2000 ms after the
                // animation ends, and a caller that started it for a result receives 225.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(225);
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }
}
