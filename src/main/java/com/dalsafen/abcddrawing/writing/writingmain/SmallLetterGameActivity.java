/*
 * Runs a tracing game over the entries of TraceUtils.secondTraceList, showing each symbol as a
 * button in the Poppins SemiBold font inside a scrolling row. A fragment in frame_container hosts
 * the tracing for the selected entry. The saved value "sPos" sets unlockedIndex and selectedIndex.
 * Taps on unlocked buttons, calls to openLetter and onCreate all go through showTraceFragment,
 * which rebuilds the row and swaps in a new SmallLetterTraceFragment carrying both indices.
 * onTraceFinished is passed on to the current fragment.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import app.letter.ui.GameSoundActivity;
import app.letter.ui.SmallLetterTraceFragment;
import app.letter.ui.LetterScrollRunnable;
import app.trace.sound.AppPrefs;
import app.trace.sound.TraceStep;
import trace.util.TraceCallback;
import trace.util.TraceUtils;

import com.dalsafen.abcddrawing.R;

import java.util.Objects;

public class SmallLetterGameActivity extends GameSoundActivity implements TraceCallback{

    /**
     * Display density read in onCreate and used to convert dp to pixels. Until then it is 0, which
     * gives zero-sized buttons.
     */
    public float density = 0;

    /**
     * Highest button index that can be tapped. It is passed to the fragment as "param1".
     */
    public int unlockedIndex = 0;
    /**
     * Highlighted button and the entry being traced. It is passed as "param2".
     */
    public int selectedIndex = 0;

    /**
     * Set to the highlighted button each time the row is rebuilt.
     */
    public View selectedView;
    public SmallLetterTraceFragment traceFragment;

    /**
     * Non-null during the 80 ms delay after a tap. Other taps in that window are dropped.
     */
    public Handler clickHandler;
    /**
     * The tapped button's tag is its index. Nothing reloads if that index is already selected.
     */
    public static void selectLetter(SmallLetterGameActivity activity, View v){
        if(activity.selectedIndex != (int)v.getTag()){
            activity.selectedIndex = (int)v.getTag();
            activity.showTraceFragment();
        }
    }

    /**
     * Rebuilds the row first so the highlight matches selectedIndex, then replaces the tracing
     * fragment.
     */
    public void showTraceFragment(){
        buildLetterButtons();
        // LetterScrollRunnable is run 500 ms later, after the new buttons have been added.
        new Handler().postDelayed(new LetterScrollRunnable(this), 500L);
        try {
            // Finds the fragment added by the previous call under this tag and removes it right
            // away, so only the new one ends up in the container. A failure here is printed and
            // the add still goes ahead.
            Fragment frag = getSupportFragmentManager().findFragmentByTag("RemoveOld");
            if(frag != null) {
                FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
                Objects.requireNonNull(fragmentManager);
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.remove(frag);
                transaction.commitNow();
            }
        }catch (Exception e){e.printStackTrace();}
        SmallLetterTraceFragment fragment = new SmallLetterTraceFragment();
        Bundle args = new Bundle();
        args.putInt("param1", unlockedIndex);
        args.putInt("param2", selectedIndex);
        fragment.setArguments(args);
        traceFragment = fragment;
        // Begin the transaction
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl) getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.setCustomAnimations(R.anim.frag_slide_in, R.anim.frag_fade_out, R.anim.frag_fade_in, R.anim.frag_slide_out);
        // Adds the fragment under the tag "RemoveOld" for the next call to find. commitNow applies
        // the change at once.
        transaction.doAddOp(R.id.frame_container, traceFragment, "RemoveOld", 1);
        transaction.commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_trace);
        getSupportActionBar().hide();
        density = getResources().getDisplayMetrics().density;
        prefs = new AppPrefs(this);
        // With no saved value the default 0 leaves only the first button unlocked and selected.
        int pos = prefs.prefs.getInt("sPos", 0);
        // 200 marks every item as done: unlock all and start from the first
        if(pos == 200) {
            // Index 25 makes buttons 0 to 25 tappable, and the game opens on the first.
            unlockedIndex = 25;
            selectedIndex = 0;
        }else{
            // Otherwise the saved value is both the furthest unlocked and the opened entry. For
            // example, sPos 7 opens entry 7 with buttons 0 to 7 tappable.
            unlockedIndex = pos;
            selectedIndex = pos;
        }


        getResources().getStringArray(R.array.E_String);

        // Scrolls h_scroller fully to its end, and left_scroll returns it to the start.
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
        showTraceFragment();
    }
    /**
     * Clears the row and adds one 70 dp square button per entry, with the index stored as its tag.
     * At density 2.0 each button is 140 px with 12 px margins.
     */
    public void buildLetterButtons(){
        LinearLayout parent = findViewById(R.id.parent);
        parent.removeAllViews();
        final int margin = (int)(6*density);
        LinearLayout.LayoutParams rel_layout_params = new LinearLayout.LayoutParams((int)(70*density),(int)(70*density));

        rel_layout_params.setMargins(margin, margin, margin, margin);
        rel_layout_params.gravity = Gravity.CENTER;
        for (int i = 0; i < TraceUtils.secondTraceList.size(); i++) {
            final TraceStep step = TraceUtils.secondTraceList.get(i);
            final FrameLayout template = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.letter_filler_view, null, false);
            template.setElevation(4.0f);
            template.setTag(i);
            template.setLayoutParams(rel_layout_params);

            TextView view = (TextView) template.getChildAt(0);
            Typeface poppins_font = null;
            // The font is loaded only when the context is not restricted. Otherwise the typeface
            // stays null and setTypeface falls back to the default font. The font is loaded again
            // for each button.
            if(!isRestricted()){
                final TypedValue value = new TypedValue();
                poppins_font = ResourcesCompat.loadFont(this, R.font.poppins_semibold, value, Typeface.NORMAL, null, null, false);
            }
            view.setTypeface(poppins_font);
            // The symbol character is shown as it is.
            view.setText("" + step.symbol);

            int unlocked_id = unlockedIndex;

            template.setBackgroundResource(R.drawable.unselect_bg);
            // Buttons up to unlockedIndex are opaque and respond to taps. Later ones are dimmed to
            // 0.4 and get no listener.
            if(i <= unlocked_id) {
                template.setAlpha(1.0f);
                template.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(clickHandler == null) {
                            clickHandler = new Handler();
                            // The selection runs after 80 ms, and clearing clickHandler afterwards
                            // lets the next tap through.
                            clickHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    selectLetter(SmallLetterGameActivity.this, v);
                                    clickHandler = null;
                                }
                            }, 80);
                        }
                    }
                });
            }else{
                template.setAlpha(0.4f);
            }
            // The selected button is always highlighted, opaque and clickable, even beyond
            // unlockedIndex.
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
                                    selectLetter(SmallLetterGameActivity.this, v);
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
    public void setLoading(boolean loading){
        TraceUtils.setChildrenEnabled(!loading, (ScrollView) findViewById(R.id.h_scroller));
    }
    @Override
    public void onTraceFinished() {
        // The call is ignored until showTraceFragment has created a fragment.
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
            // Rebuilds the row on resume to match the current indices. Exceptions are printed so
            // that resuming still completes.
            buildLetterButtons();
        }catch (Exception e){e.printStackTrace();}

    }
    // set the progress
    public void openLetter(int unlocked_id, int selected_id){
        // Both indices change before the rebuild. openLetter(5, 2) opens buttons 0 to 5 and
        // selects index 2.
        unlockedIndex = unlocked_id;
        selectedIndex = selected_id;
        showTraceFragment();
    }
}
