/*
 * Runs a letter tracing screen. TraceUtils.firstTraceList provides a scrolling column of tiles,
 * and a LetterFragment in frame_container shows the current letter. Tiles up to unlockedPos
 * respond to taps, and the tile at currentPos is highlighted. Selecting a tile updates currentPos
 * and rebuilds both the tiles and the fragment. Trace-finished callbacks are forwarded to the
 * fragment. Progress comes from the "Pos" preference at startup, and openLetter sets both
 * positions directly. Fragment changes are built on BackStackRecord and committed immediately.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import app.trace.sound.AppPrefs;
import app.trace.sound.TraceStep;
import app.letter.ui.GameSoundActivity;
import app.letter.ui.LetterFragment;
import app.letter.ui.ScrollToFocusTask;
import trace.util.TraceCallback;
import trace.util.TraceUtils;

import com.dalsafen.abcddrawing.R;

public class LetterGameActivity extends GameSoundActivity implements TraceCallback {
	
	public LetterFragment letterFragment;
	public View selectedView;
	/**
	 * Non-null while a tap is pending. Further taps are ignored until the 80 ms runnable clears
	 * it, so a quick double tap selects only once.
	 */
	public Handler handler;
	/**
	 * Set in onCreate before the first buildLetterViews call. Tile sizes and margins are
	 * multiplied by it.
	 */
	public float density = 0f;
	public int unlockedPos = 0;
	public int currentPos = 0;
	public static void selectLetter(LetterGameActivity activity, View view){
		// The tag is the tile's list index, set in buildLetterViews. Tapping the tile that is
		// already current does nothing.
		if(activity.currentPos != (int)view.getTag()){
			activity.currentPos = (int) view.getTag();
			activity.showLetterFragment();
		}
	}

	public void showLetterFragment(){
		buildLetterViews();
		new Handler().postDelayed(new ScrollToFocusTask(this),500);
		Fragment frag;
		try {
			// Only one fragment uses the "RemoveOld" tag. The old one is removed synchronously
			// before the new one is added under the same tag. A failure while removing is logged,
			// and the new fragment is still added.
			frag = getSupportFragmentManager().findFragmentByTag("RemoveOld");
			if (frag != null) {
				FragmentManagerImpl fragmentTrans = (FragmentManagerImpl) getSupportFragmentManager();
				BackStackRecord fragmentTransaction = new BackStackRecord(fragmentTrans);
				fragmentTransaction.remove(frag);
				fragmentTransaction.commitNow();
			}

		}catch(Exception e){ e.printStackTrace();}



		LetterFragment fragment = new LetterFragment();
		Bundle args = new Bundle();
		// The fragment receives the unlocked and current indices as param1 and param2.
		args.putInt("param1", unlockedPos);
		args.putInt("param2", currentPos);
		fragment.setArguments(args);
		this.letterFragment = fragment;
		FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
		BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
		fragmentTransaction.setCustomAnimations(R.anim.frag_slide_in, R.anim.frag_fade_out, R.anim.frag_fade_in,
				R.anim.frag_slide_out);
		fragmentTransaction.doAddOp(R.id.frame_container, this.letterFragment,"RemoveOld",1);
		fragmentTransaction.commitNow();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_trace);

		ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

		/*
		 * fix for resolution/density independent spaces
		 */
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		density = displayMetrics.density;

		prefs = new AppPrefs(this);
		SharedPreferences sProgress = prefs.prefs;
		int pos = sProgress.getInt("Pos", 0);

		// A stored value of 200 unlocks up to index 25 and opens the first tile. Any other value
		// unlocks up to that index and opens it.
		if(pos == 200){
			unlockedPos = 25;
			currentPos = 0;
		}else{
			unlockedPos = pos;
			currentPos = pos;
		}
		getResources().getStringArray(R.array.E_String);
		// Both arrows scroll the vertical ScrollView h_scroller to one end: right goes to the
		// bottom, left to the top.
		findViewById(R.id.right_scroll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ScrollView)findViewById(R.id.h_scroller)).fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		findViewById(R.id.left_scroll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((ScrollView)findViewById(R.id.h_scroller)).fullScroll(ScrollView.FOCUS_UP);
			}
		});
		showLetterFragment();

	}

	public void buildLetterViews() {
		LinearLayout parent = findViewById(R.id.parent);
		parent.removeAllViews();

		// Margins are 6 dp and tiles are 70 dp. For example, density 2 gives 12 px margins and 140
		// px tiles. One params object is shared by every tile.
		int leftMargin = (int) (6f * density), topMargin = (int) (6f * density), rightMargin=(int)(6f*density), bottomMargin=(int)(6f*density);
		int dim = (int) (70f * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim, dim);
		params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		params.gravity= Gravity.CENTER;
		for (int i = 0; i < TraceUtils.firstTraceList.size(); i++) {
			final TraceStep step = TraceUtils.firstTraceList.get(i);
			FrameLayout vgroup = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.letter_filler_view, null, false);
			vgroup.setElevation(4);
			final View v = vgroup;
			vgroup.setTag(i);
			vgroup.setLayoutParams(params);

			TextView tv = (TextView)vgroup.getChildAt(0);
			tv.setText("" + step.symbol);

            int unlockedIndex = unlockedPos;
			vgroup.setBackgroundResource(R.drawable.unselect_bg);
			// Tiles past unlockedPos are dimmed to 0.4 alpha and get no click listener.
			if (i <= unlockedIndex) {
				vgroup.setAlpha(1f);
				vgroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						if(handler == null){
							handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									selectLetter(LetterGameActivity.this, v);
									handler = null;
								}
							}, 80);
						}
					}
				});
			} else {
				vgroup.setAlpha(0.4f);
			}
			// The current tile is highlighted and made clickable even when it lies past
			// unlockedPos, which can happen through openLetter.
			if(i == currentPos){
				selectedView = vgroup;
				vgroup.requestFocus();
				vgroup.setBackgroundResource(R.drawable.select_bg);
				vgroup.setAlpha(1f);
				vgroup.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						if(handler == null){
							handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									selectLetter(LetterGameActivity.this, v);
									handler = null;
								}
							}, 80);
						}
					}
				});
			}

			parent.addView(vgroup);
		}
	}
	public void setLoading(boolean loading){
		// While loading, the tiles inside h_scroller are disabled so no new letter can be picked.
		TraceUtils.setChildrenEnabled(!loading, (ScrollView)findViewById(R.id.h_scroller));
	}

	@Override
	public void onTraceFinished() {
		if (letterFragment != null) {
			letterFragment.onTraceFinished();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		try{
		// onCreate has already built the tiles, so on a first start they are built twice. Any
		// failure while rebuilding is only logged.
		buildLetterViews();}catch (Exception e){e.printStackTrace();}
	}
	public void openLetter(int unlocked, int current){
		this.unlockedPos = unlocked;
		this.currentPos = current;
		showLetterFragment();
	}
}
