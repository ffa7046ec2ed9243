/*
 * Runs one digit-tracing screen inside NumberLetterGameActivity. onCreate reads the two positions
 * and the sound flag. onViewCreated wires the reset and colour buttons, then calls
 * playLetterAnimation, setupPattern and the instruction in that order. setupPattern hands one dot
 * list to a display-only guide view and a touch-enabled trace view, and schedules a 2000 ms task
 * that removes the loaders and may play the digit's sound. When onTraceFinished is called it waits
 * 1000 ms, then either reopens a position through the activity's openLetter, unlocks the next
 * digit through LevelComplete and request 225, or grants the certificate and closes.
 */
package app.letter.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewGuide;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewTrace;
import com.dalsafen.abcddrawing.writing.writingmain.CertificateActivity;
import com.dalsafen.abcddrawing.writing.writingmain.LevelComplete;
import com.dalsafen.abcddrawing.writing.writingmain.NumberLetterGameActivity;

import palette.ColorPickerDialog;
import trace.util.TraceCallback;
import trace.util.TraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Traces one digit from TraceUtils.thirdTraceList at currentPos over a 7-dot guide grid, then
 * advances progress in NumberLetterGameActivity and saves it to its preferences.
 */
public class NumberTraceFragment extends Fragment implements TraceCallback {
    /**
     * Assigned in setupPattern and used afterwards by onResume to redraw the trace and by the
     * colour listener to recolour it.
     */
    public PatternLockViewTrace traceView;
    /**
     * The fragment's own loader. playLetterAnimation shows it, and setupPattern's delayed task or
     * any failure path hides it.
     */
    public LottieAnimationView loader;
    /**
     * Holds the dot list most recently built by setupPattern for the digit on screen.
     */
    public List<PatternLockViewGuide.PatternDot> dotList = null;
    /**
     * Kept between calls so playSound reuses one player. The completion listener releases it and
     * sets it back to null.
     */
    public MediaPlayer mp;
    /**
     * Read once in onCreate, so a change to the stored setting takes effect only when the fragment
     * is created again.
     */
    public boolean isSound;

    /**
     * Furthest digit reached so far. Together with currentPos it indexes
     * TraceUtils.thirdTraceList, and onTraceFinished moves both forward when it unlocks a digit.
     */
    public int unlockedPos;
    public int currentPos;


    public NumberTraceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates the same fragment_letter layout as the small-letter screen, which is why the
        // view ids below match.
        return layoutInflater.inflate(R.layout.fragment_letter, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments both positions stay 0, so the first list entry is shown.
        Bundle bundle2 = this.mArguments;
        if (bundle2 != null) {
            // param1 holds the furthest unlocked position and param2 holds the position to show.
            this.unlockedPos = bundle2.getInt("param1");
            this.currentPos = bundle2.getInt("param2");
        }

        // Sound defaults to on until "ThirdModuleSound" has been stored.
        this.isSound =  ((NumberLetterGameActivity)getActivity()).prefs.prefs.getBoolean("ThirdModuleSound", true);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {

        RelativeLayout mtile = view.findViewById(R.id.mtile);

        // Gives the user a fresh attempt. Detaching destroys the fragment's view and re-attaching
        // inflates it again, so onViewCreated reruns the animation and setupPattern with the same
        // positions.
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Fragment fragment = NumberTraceFragment.this;
                try {
                    FragmentManagerImpl manager = fragment.mFragmentManager;
                    Objects.requireNonNull(manager);
                    BackStackRecord transaction = new BackStackRecord(manager);
                    if (Build.VERSION.SDK_INT >= 26) {
                        transaction.mReorderingAllowed = false;
                    }
                    // Detach and re-attach this fragment to rebuild its view
                    transaction.detach(fragment);
                    transaction.addOp(new FragmentTransaction.Op(7, fragment));
                    // commitNow applies the detach and attach ops before the click returns, so the
                    // view is rebuilt at once and no back-stack entry is added.
                    transaction.commitNow();
                } catch (Exception e) {
                    // If the transaction fails, the current view and the partly drawn trace stay
                    // as they were.
                    e.printStackTrace();

                }
            }
        });


        view.findViewById(R.id.color_chooser).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // TraceUtils builds the picker. This screen only decides what happens with the
                // user's choice.
                ColorPickerDialog colorView = TraceUtils.createColorPicker(getActivity());
                colorView.setListener(new ColorPickerDialog.ColorPickerListener() {

                    // Cancelling keeps the current trace colour and stores nothing.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onColorSelected(int pos, int color) {

                        // commit() writes synchronously, so the saved colour position is on disk
                        // before the trace colour changes.
                        SharedPreferences.Editor editor = ((NumberLetterGameActivity) getActivity()).prefs.prefs.edit();
                        editor.putInt("TRACECOLOR_pos", pos);
                        editor.commit();
                        traceView.setTraceColor(color);

                    }

                });
                // The dialog is modal over the screen. The trace colour changes only inside
                // onColorSelected.
                colorView.show();
            }
        });

        // Must be found before the try below: playLetterAnimation shows this loader and
        // setupPattern's delayed task hides it.
        loader = view.findViewById(R.id.loader);
        // A failure in any step skips the later ones; only playLetterAnimation hides its own
        // loader when it fails.
        try{
        playLetterAnimation();
        setupPattern();
            TraceUtils.showInstruction(((NumberLetterGameActivity) getActivity()).prefs,
                    getActivity(), 1,this);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * resultCode is not checked, so LevelComplete closing in any way reopens at the positions
     * onTraceFinished already advanced.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 225 refreshes progress; other results are ignored.
        if (requestCode == 225) {
            ((NumberLetterGameActivity)getActivity()).openLetter(unlockedPos,currentPos);
        }

    }

    @Override
    public void onResume() {
        // Sets the flag the fragment manager checks after onResume, which would otherwise report
        // that the base method was not reached.
        this.mCalled = true;
        try {
            // traceView stays null if setupPattern never got far enough to assign it.
            if (traceView != null) {
                // Forces a redraw when the screen returns, for example from LevelComplete, so the
                // trace layer is painted again.
                traceView.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns the current digit into dot indices, feeds the same list to both pattern views, and
     * schedules the hand-off from the loaders to the live grid. mView has to exist, so this runs
     * only after onCreateView.
     */
    public final void setupPattern() {

        int[] dotIndex = null;
        char cc;
        // currentPos must be a valid index into thirdTraceList.
        cc = TraceUtils.thirdTraceList.get(currentPos).symbol;

        // Dot indices of the stroke path for each digit
        switch (cc) {
            case '0':
                // Indices may repeat in order, as 3 does here at the start and end, so a stroke
                // can pass through the same dot twice.
                dotIndex = new int[]{7, 1, 15, 29, 43, 3, 5, 13, 27, 41, 47, 45, 37, 23, 9, 3};
                break;
            case '1':
                dotIndex = new int[]{9, 3, 10, 24, 38};
                break;
            case '2':
                dotIndex = new int[]{15, 9, 10, 18, 25, 31, 37, 43, 45, 47};
                break;
            case '3':
                dotIndex = new int[]{8, 2, 3, 11, 18, 24, 23, 24, 32, 39, 45, 44, 36};
                break;
            case '4':
                dotIndex = new int[]{19, 33, 47, 4, 17, 30, 31, 32, 33, 34};
                break;
            case '5':
                dotIndex = new int[]{12, 11, 10, 9, 23, 25, 33, 39, 37};
                break;
            case '6':
                dotIndex = new int[]{12, 4, 3, 9, 23, 37, 45, 46, 40, 33, 25, 23};
                break;
            case '7':
                dotIndex = new int[]{1, 3, 5, 18, 31, 44};
                break;
            case '8':
                dotIndex = new int[]{8, 2, 3, 11, 18, 24, 23, 29, 36, 44, 45, 39, 32, 24, 23, 15, 8};
                break;
            case '9':
                dotIndex = new int[]{19, 12, 4, 3, 9, 16, 24, 25, 19, 26, 40, 46, 45, 37};
                break;


        }


        List<PatternLockViewGuide.PatternDot> array = new ArrayList<>();

        // Any symbol other than '0' to '9' leaves dotIndex null, so this loop throws. The catch in
        // onViewCreated then skips the instruction.
        for (int i = 0; i < dotIndex.length; i++) {
            array.add(PatternLockViewGuide.PatternDot.of(dotIndex[i]));
        }
        // The list is built in stroke order, so the guide animates and the trace is checked in the
        // same order.
        dotList = array;


        // mView is the view returned by onCreateView, so this lookup needs that view to exist
        // already.
        PatternLockViewGuide patternLockViewGuide = mView.findViewById(R.id.patter_lock_view);

        // Both views use the same dot count, so one index array marks the same dots in the guide
        // and in the trace layer.
        patternLockViewGuide.setDotCount(7);
        // The guide takes its sizes from the guided_* dimensions and the trace view from the
        // pattern_lock_* ones, so the two overlaid layers can differ in size.
        patternLockViewGuide.setDotNormalSize((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_dot_size));
        patternLockViewGuide.setDotSelectedSize((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_dot_selected_size));
        patternLockViewGuide.setPathWidth((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_path_width));
        patternLockViewGuide.setInputEnabled(false);
        // The guide only displays the path; touch input goes to traceView.
        patternLockViewGuide.setPattern(1, array, cc);

        // From this assignment on, onResume and the colour listener can reach the trace view.
        traceView = mView.findViewById(R.id.trace_view);
        traceView.setDotCount(7);
        traceView.setDotNormalSize((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_dot_size));
        traceView.setDotSelectedSize((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_dot_selected_size));
        traceView.setPathWidth((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_path_width));
        traceView.setInputEnabled(true);
        // Takes the same list object as the guide, so the order the user must follow is the order
        // the guide shows.
        traceView.setPattern(array, cc);


        // Only the posting is inside this try. Exceptions thrown later inside run() are not caught
        // here.
        try {
        // The loader stays up for 2000 ms before the grid is revealed.
        new Handler().postDelayed(new Runnable() {
            @Override

                public void run() {
                    // Once the screen is left the fragment has no host, and nothing is left to do.
                    if (getActivity() == null) {
                        return;
                    }

                    // Hiding the loader reveals the grid that was set up behind it.
                    loader.setVisibility(View.GONE);
                    loader.pauseAnimation();


                // No sound is played while "Trace_First_Run" is still true, including when it has
                // never been stored.
                if (!((NumberLetterGameActivity) getActivity()).prefs.prefs.getBoolean("Trace_First_Run", true)) {

                    // Sound plays only after the grid is revealed, so the user hears the digit as
                    // it appears.
                    playSound();

                }

                ((NumberLetterGameActivity) getActivity()).setLoading( false);

                NumberLetterGameActivity activity = (NumberLetterGameActivity) getActivity();
                // The activity's loader is looked up once and then kept.
                if (activity.mainLoader == null) {
                    activity.mainLoader = activity.findViewById(R.id.loader_m);
                }
                // Pausing before hiding stops the animation from running while out of sight.
                if (activity.mainLoader.getVisibility() == View.VISIBLE) {
                    activity.mainLoader.pauseAnimation();
                    activity.mainLoader.setVisibility(View.GONE);
                }

            }
        }, 2000);
        }catch (Exception e){
            // If posting fails, the delayed task will never run, so the loading state that
            // playLetterAnimation set is undone here.
            e.printStackTrace();
            loader.setVisibility(View.GONE);
            loader.pauseAnimation();


            ((NumberLetterGameActivity)getActivity()).setLoading( false);
        }
    }


    /**
     * Hides scrolling and shows the loader until setupPattern's delayed task undoes both.
     */
    public void playLetterAnimation() {
        ((NumberLetterGameActivity)getActivity()).setLoading( true);
        // Shown together with the activity's loading state and taken down by setupPattern's
        // delayed task.
        loader.setVisibility(View.VISIBLE);
        loader.playAnimation();
        try {
            LottieAnimationView loads = mView.findViewById(R.id.letter_identifier);

            // Uses the same currentPos entry as setupPattern, so the animation and the grid show
            // the same digit.
            loads.setAnimation(TraceUtils.thirdTraceList.get(currentPos).animation);
            // A repeat count of -1 loops the digit animation indefinitely.
            loads.setRepeatCount(-1);
            loads.playAnimation();
        } catch (Exception e) {
            // Loading is cleared at once here. setupPattern still runs afterwards, and its delayed
            // task clears it again.
            loader.setVisibility(View.GONE);
            loader.pauseAnimation();
            ((NumberLetterGameActivity)getActivity()).setLoading( false);

            e.printStackTrace();
        }
    }


    /**
     * Does nothing when sound is off. Only IllegalStateException is caught here.
     */
    public void playSound() {

        // Reads isSound only, so toggling the preference does not affect a fragment that is
        // already running.
        try {
            if (!isSound)
                return;

            // A player is created only when none is held. Later calls reuse it until it has played.
            if (mp == null) {

                // The sound comes from the same list entry as the animation and the dot pattern.
                mp = MediaPlayer.create(getActivity(), TraceUtils.thirdTraceList.get(currentPos).sound);

                mp.setVolume(0.8f, 0.8f);

                try {
                    // The player is released once playback completes, and the next call creates
                    // a new one.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mpp) {

                            try {
                                mpp.release();
                                mp = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                // The isPlaying check keeps a second call from restarting a sound that is already
                // in progress.
                if (mp != null && !mp.isPlaying())
                    mp.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses what follows a finished trace. It reopens a digit, unlocks the next one, grants the
     * certificate, or closes the activity, based on the two positions, the list size and the
     * stored "NUMBER_CERTI".
     */
    @Override
    public void onTraceFinished() {

        try {
            // The digit animation is paused at once, while the next step waits out the 1000 ms
            // delay.
            LottieAnimationView loads = mView.findViewById(R.id.letter_identifier);
            loads.pauseAnimation();
            // Progress changes run 1000 ms after the trace ends.
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {
                    // Once the screen is left the fragment has no host, and nothing is left to do.
                    if (getActivity() == null) {
                        return;
                    }

                    // When "NUMBER_CERTI" is 1, the run only replays up to unlockedPos and never
                    // saves a new position.
                    if (((NumberLetterGameActivity) getActivity()).prefs.prefs.getInt("NUMBER_CERTI", 0) == 1) {
                        TraceUtils.playClapSound(getActivity(),isSound);
                        // With "NUMBER_CERTI" at 1, currentPos 3 and unlockedPos 5, the next call
                        // opens position 4. At position 5 the activity finishes instead.
                        if (currentPos < unlockedPos) {
                            ((NumberLetterGameActivity) getActivity()).openLetter(unlockedPos, currentPos+1);
                        } else {
                            Toast.makeText(getActivity(), "You have completed number practice.", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }

                        return;
                    }


                    // With ten entries, positions 0 to 8 take this branch and position 9 takes the
                    // next one.
                    if (currentPos < TraceUtils.thirdTraceList.size()-1) {

                        // Revisiting an earlier digit moves the view forward without unlocking
                        // anything.
                        if (currentPos < unlockedPos) {
                            // Only the view moves forward; unlockedPos and "nPos" stay as they
                            // are.
                            TraceUtils.playClapSound(getActivity(),isSound);
                            ( (NumberLetterGameActivity) getActivity()).openLetter(unlockedPos, currentPos+1);
                        }else {
                            // A new digit becomes the furthest unlocked one, and "nPos" is saved
                            // before the view moves on.
                            currentPos = currentPos+1;
                            unlockedPos = currentPos;

                            SharedPreferences.Editor editor = ((NumberLetterGameActivity) getActivity()).prefs.prefs.edit();
                            editor.putInt("nPos", currentPos);
                            // commit writes before LevelComplete starts, so the new position is
                            // kept even if the user leaves from there.
                            editor.commit();
                            TraceUtils.playClapSound(getActivity(),isSound);
                            // Request code 225 routes LevelComplete's return to onActivityResult.
                            // From currentPos 4 and unlockedPos 4, both are now 5, so it calls
                            // openLetter(5, 5).
                            startActivityForResult(new Intent(getActivity(), LevelComplete.class), 225);
                        }

                    } else if (currentPos == TraceUtils.thirdTraceList.size()-1) {

                        // The certificate is granted only on the first completion of the last
                        // digit. "nPos" becomes 200 and CertificateActivity opens with CPOS 2.
                        if (currentPos == unlockedPos) {


                            SharedPreferences.Editor editor = ((NumberLetterGameActivity) getActivity()).prefs.prefs.edit();
                            // Writes 200 in place of a position index.
                            editor.putInt("nPos", 200);
                            editor.commit();
                            Toast.makeText(getActivity(),"Your Certificate is unlocked",Toast.LENGTH_SHORT).show();




                            // The certificate screen starts before this activity finishes, so it
                            // stays in front.
                            startActivity(new Intent(getActivity(), CertificateActivity.class).putExtra("CPOS",2));
                        }

                        // Finishing the last digit always closes the activity, whether or not the
                        // certificate was just granted.
                        getActivity().finish();
                    }else {
                        // Reached only when currentPos is past the last index. The same position
                        // is shown again.
                        TraceUtils.playClapSound(getActivity(),isSound);
                        ((NumberLetterGameActivity) getActivity()).openLetter(unlockedPos, currentPos);
                    }
                }
            }, 1000);

        } catch (Exception e) {
            // ignored
        }

    }
}
