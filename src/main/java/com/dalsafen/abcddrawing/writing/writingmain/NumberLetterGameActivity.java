/*
 * Runs a tracing game over the entries of TraceUtils.thirdTraceList: a scrolling row of buttons,
 * one per entry, plus a fragment in frame_container that hosts the tracing for the selected entry.
 * Saved progress under "nPos" sets unlockedIndex and selectedIndex, and buttons up to
 * unlockedIndex can be tapped while later ones are dimmed. Every change of selection, whether from
 * onCreate, a tap or openLetter, goes through showTraceFragment. That method rebuilds the buttons
 * and replaces the fragment, passing it both indices. onTraceFinished is passed on to the current
 * fragment.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import app.letter.ui.GameSoundActivity;
import app.letter.ui.NumberTraceFragment;
import app.letter.ui.ScrollFocusRunnable;
import app.trace.sound.AppPrefs;
import app.trace.sound.TraceStep;
import trace.util.TraceCallback;
import trace.util.TraceUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsafen.abcddrawing.R;

import java.util.Objects;

public class NumberLetterGameActivity extends GameSoundActivity implements TraceCallback{
    /**
     * Display density set in onCreate and used to turn dp sizes into pixels. It is 0 until then,
     * which would give zero-sized buttons.
     */
    public float density = 0;

    /**
     * Highest button index that can be tapped. It is sent to the fragment as "param1".
     */
    public int unlockedIndex = 0;
    /**
     * Index of the highlighted button and the entry being traced. It is sent to the fragment as
     * "param2".
     */
    public int selectedIndex = 0;
    /**
     * Set to the highlighted button on each rebuild of the row.
     */
    public View selectedView;
    public LottieAnimationView mainLoader;
    public NumberTraceFragment traceFragment;

    /**
     * Non-null while a tap is waiting out its 80 ms delay. Taps in that window are dropped, so
     * only one selection runs at a time.
     */
    public Handler clickHandler;
    /**
     * Reads the index stored in the tapped button's tag. The fragment is reloaded only when that
     * index differs from the current one, so tapping the highlighted button does nothing.
     */
    public static void selectLetter(NumberLetterGameActivity activity, View v){
        if(activity.selectedIndex != (int)v.getTag()){
            activity.selectedIndex = (int)v.getTag();
            activity.showTraceFragment();
        }
    }

    public void showTraceFragment(){
        buildLetterButtons();
        // Posted after the row is rebuilt, so ScrollFocusRunnable runs 500 ms later against the
        // new buttons.
        new Handler().postDelayed(new ScrollFocusRunnable(this), 500L);
        try {
            // The fragment added last time carries this tag. It is removed and committed at once
            // so that it is gone before the new one is added under the same tag. If removal
            // throws, the error is printed and the new fragment is still added.
            Fragment frag = getSupportFragmentManager().findFragmentByTag("RemoveOld");
            if(frag != null) {
                FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
                Objects.requireNonNull(fragmentManager);
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.remove(frag);
                transaction.commitNow();
            }
        }catch (Exception e){e.printStackTrace();}
        NumberTraceFragment fragment = new NumberTraceFragment();
        Bundle args = new Bundle();
        args.putInt("param1", unlockedIndex);
        args.putInt("param2", selectedIndex);
        fragment.setArguments(args);
        traceFragment = fragment;
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // The four animations are, in order, for enter, exit, pop enter and pop exit.
        transaction.setCustomAnimations(R.anim.frag_slide_in, R.anim.frag_fade_out, R.anim.frag_fade_in, R.anim.frag_slide_out);
        // Adds the fragment under the tag "RemoveOld" so the next call can find and remove it.
        // commitNow applies the change before the method returns.
        transaction.doAddOp(R.id.frame_container, traceFragment, "RemoveOld", 1);
        transaction.commitNow();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request has to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_trace);
        getSupportActionBar().hide();
        density = getResources().getDisplayMetrics().density;
        prefs = new AppPrefs(this);
        // With no saved value the default 0 unlocks and selects only the first button.
        int pos = prefs.prefs.getInt("nPos", 0);
        // 200 marks every item as done: unlock all and start from the first
        if(pos == 200) {
            unlockedIndex = 9;
            selectedIndex = 0;
        }else{
            // Otherwise the saved position is both the furthest unlocked entry and the one opened.
            // For example, pos 3 makes buttons 0 to 3 tappable and highlights button 3.
            unlockedIndex = pos;
            selectedIndex = pos;
        }


        getResources().getStringArray(R.array.E_String);

        // Jumps h_scroller to its end. left_scroll below jumps it back to the start.
        findViewById(R.id.right_scroll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScrollView scroll = (ScrollView) findViewById(R.id.h_scroller);
                scroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        findViewById(R.id.left_scroll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScrollView scroll = (ScrollView) findViewById(R.id.h_scroller);
                scroll.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Builds the row and loads the first fragment for the restored indices.
        showTraceFragment();
    }
    /**
     * Clears the row and adds one 70 dp square button per list entry. Each button's tag holds its
     * index, which selectLetter reads back.
     */
    public void buildLetterButtons(){
        LinearLayout parent = findViewById(R.id.parent);
        parent.removeAllViews();
        // At density 2.0 the margin is 12 px and each button is 140 by 140 px.
        final int margin = (int)(6*density);

        LinearLayout.LayoutParams rel_layout_params = new LinearLayout.LayoutParams((int)(70*density),(int)(70*density));
        rel_layout_params.setMargins(margin, margin, margin, margin);
        rel_layout_params.gravity = Gravity.CENTER;
        for (int i = 0; i < TraceUtils.thirdTraceList.size(); i++) {
            final TraceStep step = TraceUtils.thirdTraceList.get(i);
            final FrameLayout template = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.letter_filler_view, null, false);
            template.setElevation(4.0f);
            template.setTag(i);
            template.setLayoutParams(rel_layout_params);

            // The symbol '0' is shown as "10", and any other symbol is shown as its own character,
            // so '7' shows "7".
            String txt = step.symbol == '0' ? "10" : "" + step.symbol;
            ((TextView) template.getChildAt(0)).setText(txt);

            int unlocked_id = unlockedIndex;

            template.setBackgroundResource(R.drawable.unselect_bg);
            // Buttons at or below unlockedIndex are fully opaque and clickable. Later ones get
            // alpha 0.4 and no listener, so taps on them do nothing.
            if(i <= unlocked_id) {
                template.setAlpha(1.0f);
                template.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(clickHandler == null) {
                            clickHandler = new Handler();
                            // The selection runs 80 ms after the tap and then clears clickHandler,
                            // which lets the next tap through.
                            clickHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    selectLetter(NumberLetterGameActivity.this, v);
                                    clickHandler = null;
                                }
                            }, 80);
                        }
                    }
                });
            }else{
                template.setAlpha(0.4f);
            }
            // The selected button is highlighted, made opaque and given a listener even if its
            // index is above unlockedIndex.
            if(i == selectedIndex) {
                selectedView = template;
                template.requestFocus();
                template.setBackgroundResource(R.drawable.select_bg);
                template.setAlpha(1.0f);
                template.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(clickHandler == null) {
                            clickHandler = new Handler();
                            clickHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    selectLetter(NumberLetterGameActivity.this, v);
                                    clickHandler = null;
                                }
                            }, 80);
                        }
                    }
                });
            }
            parent.addView(template);
        }
    }
    /**
     * loading=true disables the children of the scroller, and false enables them again.
     */
    public void setLoading(boolean loading){
        TraceUtils.setChildrenEnabled(!loading, (ScrollView) findViewById(R.id.h_scroller));
    }
    @Override
    public void onTraceFinished() {
        // Before the first showTraceFragment there is no fragment, and the call is dropped.
        if(traceFragment != null){
            traceFragment.onTraceFinished();
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rebuilds the row on return so it matches the current indices. Any exception is
            // printed instead of stopping the resume.
            buildLetterButtons();
        }catch (Exception e){e.printStackTrace();}
    }
    // set the progress
    public void openLetter(int unlocked_id, int selected_id){
        // No range check is made here. openLetter(4, 4) unlocks buttons 0 to 4 and opens entry 4.
        unlockedIndex = unlocked_id;
        selectedIndex = selected_id;
        showTraceFragment();
    }
}
