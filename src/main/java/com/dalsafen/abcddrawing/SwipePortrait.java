/*
 * Portrait counterpart of SwipeActivity: shows the letter pages starting at the "pagePosition"
 * extra, recolors the action bar and status bar from PagerColors on each page change, and plays
 * the page's sound while "SoundFirstModule" is true. It shares ReferrerTracker's static loading
 * and failed flags, which goToPortraitPage raises to stop scroll callbacks from recoloring during
 * a jump. It sets pending before switching to SwipeActivity so that screen skips its swipe
 * overlay. It has no overlay of its own and plays the current sound on every resume.
 */
package com.dalsafen.abcddrawing;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CancelDialogListener;
import app.core.base.PortraitAlphabetDialogs;
import app.ui.SwipePortraitButtonListener;
import app.ui.SwipePortraitResetTask;
import app.ui.pager.LetterPagerAdapter;
import app.core.base.pager.PagerColors;
import app.music.home.SoundPrefs;
import app.effects.EffectsPlayer;
import app.lanlezo.model.ReferrerTracker;

import com.valtelor.liquidswipe.LiquidSwipeViewPager;

import info.hoang8f.widget.FButton;

public class SwipePortrait extends AppCompatActivity {
	public int pagePosition;


	public LiquidSwipeViewPager viewPager;
	public LinearLayout actionLayout;
	public SoundPrefs soundPrefs;
	/**
	 * Takes the state from the label: if it shows soundOff, sound is switched on and the current
	 * page's sound is played; otherwise sound is switched off. This tests the opposite label from
	 * SoundEvent, so here any label other than soundOff turns sound off.
	 */
	public void SoundEventPortrait(View v) {
		int id = 0;
		TextView soundOnBtn = v.findViewById(R.id.soundOnBtnPortrait);
		if (soundOnBtn.getText().toString().equals(getResources().getString(R.string.soundOff))) {
			SharedPreferences.Editor editor = soundPrefs.prefs.edit();
			editor.putBoolean("SoundFirstModule", true);
			editor.commit();
			int currentPagePosition = viewPager
					.getCurrentItem();
			EffectsPlayer.restartSound(getApplicationContext(), soundResIds[currentPagePosition]);
			soundOnBtn.setText(R.string.soundOn);
			id = R.drawable.ic_soundon;
		} else {
			SharedPreferences.Editor editor = soundPrefs.prefs.edit();
			editor.putBoolean("SoundFirstModule", false);
			editor.commit();
			soundOnBtn.setText(R.string.soundOff);
			id = R.drawable.ic_soundoff;
		}
		soundOnBtn.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_swipe_portrait);
		soundPrefs = new SoundPrefs(SwipePortrait.this);
		TextView soundOnButton = findViewById(R.id.soundOnBtnPortrait);
		int id = 0;
		// Label and icon come from the stored preference, and SoundEventPortrait depends on that
		// label.
		if (soundPrefs.prefs.getBoolean("SoundFirstModule", true)) {
			soundOnButton.setText(getResources().getString(R.string.soundOn));
			id = R.drawable.ic_soundon;
		} else {
			soundOnButton.setText(getResources().getString(R.string.soundOff));
			id = R.drawable.ic_soundoff;
		}
		soundOnButton.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);

		// Cached statically for selectAlphabets2.
		ReferrerTracker.characters = getResources().getStringArray(R.array.Characters);

		actionLayout = findViewById(R.id.action_layout);
		actionLayout.setBackgroundColor(PagerColors.colors.get(0));

		viewPager = findViewById(R.id.viewpager);
		viewPager.setAdapter(new LetterPagerAdapter(
				getSupportFragmentManager()));
		// The Intent must carry extras since getExtras() is not null-checked; without
		// "pagePosition" the pager opens at 0.
		Bundle extras = getIntent().getExtras();
		pagePosition = extras.getInt("pagePosition");
		viewPager.setCurrentItem(pagePosition);

		Intent intent = getIntent();
		intent.getBooleanExtra("testCase",
				false);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
							  int positionOffsetPixels) {
				// loading and failed are static, raised by goToPortraitPage and never cleared in
				// this class. While either is true, the matching bar keeps the color set by the
				// jump.
				if(!ReferrerTracker.loading)
				actionLayout.setBackgroundColor(PagerColors.colors.get(position));
				if(!ReferrerTracker.failed)
				getWindow().setStatusBarColor(PagerColors.colors.get(position));
			}

			@Override
			public void onPageSelected(int position) {
				// Stored for screenChange2; soundResIds covers positions 0 to 25 only.
				pagePosition = position;
				if (soundPrefs.prefs.getBoolean("SoundFirstModule", true))
				{
					EffectsPlayer.restartSound(getApplicationContext(), soundResIds[position]);
				}
				if(!ReferrerTracker.loading)
				actionLayout.setBackgroundColor(PagerColors.colors.get(position));
				if(!ReferrerTracker.failed)
				getWindow().setStatusBarColor(PagerColors.colors.get(position));
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Unlike SwipeActivity there is no ReferrerTracker.active check, so the sound plays on
		// every resume when enabled. Exceptions are only printed.
		try{
			if (viewPager.getCurrentItem() == 0) {
				if (soundPrefs.prefs.getBoolean("SoundFirstModule", true)) {
					EffectsPlayer.restartSound(getApplicationContext(), R.raw.a);
				}
			} else {
				int currentPagePosition = viewPager
						.getCurrentItem();
				if (soundPrefs.prefs.getBoolean("SoundFirstModule", true)) {
					EffectsPlayer.restartSound(getApplicationContext(), soundResIds[currentPagePosition]);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * One sound per page, index 0 for a up to 25 for z.
	 */
	public int[] soundResIds = {R.raw.a,R.raw.b,R.raw.c,R.raw.d,R.raw.e,R.raw.f,R.raw.g,R.raw.h,R.raw.i,R.raw.j,
			R.raw.k,R.raw.l,R.raw.m,R.raw.n,R.raw.o,R.raw.p,R.raw.q,R.raw.r,R.raw.s,R.raw.t,
			R.raw.u,R.raw.v,R.raw.w, R.raw.x, R.raw.y,R.raw.z};

	// Buttons click handler

	public void selectAlphabets2(View v) {
		// Builds the five-column letter grid with colors from PortraitAlphabetDialogs.colors,
		// which must cover every index of characters. The dialog is kept in
		// PortraitAlphabetDialogs.dialog so goToPortraitPage can close it.
		final String[] characters = ReferrerTracker.characters;

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View promptView = layoutInflater.inflate(
				R.layout.alphabet_selector_dialog, null, false);
		LinearLayout parent = promptView
				.findViewById(R.id.parentView);

		int j = 0;
		LinearLayout layout = new LinearLayout(this);
		layout.setWeightSum(5);
		// Height is 72 dp in pixels, and each row has weight sum 5, so every weight-1 button gets
		// a fifth of the width. For example, 26 letters give five full rows and a last row holding
		// one button.
		float density = getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
				(int) (72 * density), 1.0f);

		layoutParams.setMargins(16, 16, 16, 16);
		layoutParams.gravity = Gravity.CENTER;

		for (int i = 0; i < characters.length; i++) {

			String character = characters[i];

			FButton button = new FButton(this);
			button.setText(character);
			button.setTextSize(14);
			button.setTag(i);
			button.setAllCaps(true);
			button.setButtonColor(getResources().getColor(PortraitAlphabetDialogs.colors[i]));
			button.setShadowEnabled(false);
			button.setCornerRadius((int) (8 * density));
			button.setLayoutParams(layoutParams);

			button.setOnClickListener(new SwipePortraitButtonListener(this, 0, button));
			layout.addView(button);
			j++;
			// Cols 5
			if (j == 5) {
				parent.addView(layout);
				layout = new LinearLayout(this);
				layout.setWeightSum(5);
				j = 0;
			}
		}

		// Attaches the final row left after the loop, which is empty when the count is a multiple
		// of 5.
		parent.addView(layout);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				SwipePortrait.this);
		builder.setTitle(R.string.select_one);
		builder.setView(promptView);
		CancelDialogListener cancelListener = new CancelDialogListener();
		builder.setPositiveButton("close", cancelListener);
		PortraitAlphabetDialogs.dialog = builder.create();
		PortraitAlphabetDialogs.dialog.show();
	}

	public void screenChange2(View v) {
		// Sets pending so SwipeActivity hides its swipe overlay, and passes the page under
		// "pagePositionPortrait", the key SwipeActivity reads.
		ReferrerTracker.pending = true;
		Intent intent = new Intent(this,SwipeActivity.class);
		intent.putExtra("pagePositionPortrait",pagePosition);
		startActivity(intent);
		finish();
	}

	public void goToPortraitPage(int pagePosition) {
		// Flags go up before setCurrentItem so the scroll callbacks skip recoloring, and the
		// target colors are set directly. SwipePortraitResetTask is posted for 1000 ms later.
		ReferrerTracker.loading = true;
		ReferrerTracker.failed = true;
		viewPager.setCurrentItem(pagePosition);
		actionLayout.setBackgroundColor(PagerColors.colors.get(pagePosition));
		// Dismissing and nulling the static reference makes a repeat call do nothing.
		if (PortraitAlphabetDialogs.dialog != null && PortraitAlphabetDialogs.dialog.isShowing()) {
			PortraitAlphabetDialogs.dialog.dismiss();
			PortraitAlphabetDialogs.dialog = null;
		}
		getWindow().setStatusBarColor(
				PagerColors.colors.get(pagePosition));
		new Handler().postDelayed(new SwipePortraitResetTask(this), 1000);

	}

	public void goHome(View v) {
		finish();
	}

	/**
	 * Empty body, so the back key is ignored; goHome finishes the activity instead.
	 */
	@Override
	public void onBackPressed() {
	}

	// Button click event handler

	// ' playMusic(View) ' plays the current page's sound and resets the icon when it ends

	public void playMusic(View v) {

		// v must contain R.id.imageViewPause. On page 0, restartSound with R.raw.a and playSound
		// with soundResIds[0] both run on the same resource.
		try {
			final TextView imageViewPause = v
					.findViewById(R.id.imageViewPause);
			imageViewPause.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.music_on, 0, 0);
			if (viewPager.getCurrentItem() == 0) {

				EffectsPlayer.restartSound(getApplicationContext(), R.raw.a);

			}

			int currentPagePosition = viewPager.getCurrentItem();
			EffectsPlayer.playSound(getApplicationContext(), soundResIds[currentPagePosition]);

			// The listener on EffectsPlayer.sharedPlayer restores music_off when playback
			// completes. An exception before this point leaves the icon at music_on.
			EffectsPlayer.sharedPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    imageViewPause.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.music_off, 0, 0);
                }

            });

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
    }

}
