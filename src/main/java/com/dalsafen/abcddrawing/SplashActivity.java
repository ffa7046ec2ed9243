/*
 * Shows the splash layout and, while the "installref" flag in "myAppPrefs" is false, opens an
 * install-referrer connection whose callbacks go to ReferrerHandler. It plays the splash sound
 * unless the "Sound" preference is false. After a 5000 ms delay it opens HomeActivity and finishes
 * itself, and onDestroy drops that pending launch.
 */
package com.dalsafen.abcddrawing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.effects.EffectsPlayer;
import app.music.home.RateDialogState;
import app.lanlezo.model.ReferrerHandler;

import com.android.installreferrer.api.InstallReferrerClientImpl;

public class SplashActivity extends AppCompatActivity {
	public Handler handler ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RateDialogState.timesShown = 0;
        this.setContentView(R.layout.splash_activity);

		SharedPreferences prefs = getSharedPreferences("myAppPrefs", MODE_PRIVATE);
		boolean installReferrerSent = prefs.getBoolean("installref", false);

		if(!installReferrerSent) {
			// Any failure while starting the referrer connection is only printed, so the sound and
			// the delayed launch still go ahead.
			try {
				InstallReferrerClientImpl referrerClient = new InstallReferrerClientImpl(this);
				referrerClient.startConnection(new ReferrerHandler(this, referrerClient));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (prefs.getBoolean("Sound", true))
			EffectsPlayer.restartSound(getApplicationContext(), R.raw.splash_screen_sound);
		// Kept in a field so onDestroy can remove the delayed Runnable;
		// removeCallbacksAndMessages(null) clears everything queued on this Handler.
		handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				Intent myIntent = new Intent(SplashActivity.this, HomeActivity.class);
				startActivity(myIntent);
				finish();
			}
		}, 5000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Left by back or a rotation before the delay ends: no home screen from this instance.
		handler.removeCallbacksAndMessages(null);
	}
}
