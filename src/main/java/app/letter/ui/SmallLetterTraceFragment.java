/*
 * Runs one small-letter tracing screen inside SmallLetterGameActivity. onCreate reads the two
 * positions and the sound flag. onViewCreated wires the reset and colour buttons, then calls
 * showLetterAnimation, setupLetter and the instruction in that order. setupLetter gives one dot
 * list to a display-only guide view and a touch trace view, and schedules a 2000 ms task that
 * removes both loaders and may play the letter's sound. After a trace, onTraceFinished waits 1000
 * ms, then reopens a letter through openLetter, unlocks the next one through LevelComplete and
 * request 225 with "sPos" saved, or grants the certificate and finishes. Progress and settings
 * live in the host activity's prefs.
 */
package app.letter.ui;

import android.app.Activity;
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

import palette.ColorPickerDialog;
import trace.util.TraceCallback;
import trace.util.TraceUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewGuide;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewTrace;
import com.dalsafen.abcddrawing.writing.writingmain.CertificateActivity;
import com.dalsafen.abcddrawing.writing.writingmain.LevelComplete;
import com.dalsafen.abcddrawing.writing.writingmain.SmallLetterGameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment for tracing one small letter. highestPos is the furthest letter unlocked and letterPos
 * is the letter on screen, both indexes into TraceUtils.secondTraceList.
 */
public class SmallLetterTraceFragment
        extends Fragment implements TraceCallback {
    /**
     * Set from param1 in onCreate. It is raised together with letterPos only when a new letter is
     * unlocked.
     */
    public int highestPos;
    public int letterPos;

    /**
     * Kept between playSound calls so one player is reused until its completion listener releases
     * it and sets this back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Null until setupLetter assigns it. onResume checks for that, and the colour listener
     * recolours through it.
     */
    public PatternLockViewTrace traceView;
    /**
     * Read once in onCreate and passed to every clap sound as well as checked by playSound.
     */
    public boolean soundEnabled;
    /**
     * Shown by showLetterAnimation and hidden by setupLetter's delayed task or by any failure
     * path.
     */
    public LottieAnimationView loader;

    /**
     * The dot list most recently built by setupLetter. The guide and the trace view both receive
     * it.
     */
    public List<PatternLockViewGuide.PatternDot> guideDots = null;

    public SmallLetterTraceFragment() {
        // Required empty public constructor
    }


    /**
     * Builds the guide and trace views for the current letter and hides the loaders after 2000 ms.
     */
    public final void setupLetter() {


        // letterPos must be a valid index into secondTraceList. An out-of-range value throws here
        // before any view is touched.
        char character = TraceUtils.secondTraceList.get(letterPos).symbol;
        int[] cPattern = null;
        // Only 'a' to 'z' set cPattern. Any other character leaves it null, so the loop below
        // throws and no view is set up.
        switch (character) {
            case 'a': {
                // Indices can repeat, like 19 and 33 here, so a stroke may return to a dot it has
                // already passed. The list keeps stroke order.
                cPattern = new int[]{12, 19, 26, 33, 40, 19, 11, 9, 15, 29, 37, 39, 33};
            }
            break;
            case 'b': {
                cPattern = new int[]{2, 16, 23, 30, 44, 23, 25, 33, 40, 46, 44};
            }
            break;
            case 'c': {
                cPattern = new int[]{12, 4, 2, 8, 22, 30, 32, 26};
            }
            break;
            case 'd': {
                cPattern = new int[]{5, 19, 26, 33, 47, 26, 24, 30, 37, 45, 47};
            }
            break;
            case 'e': {
                cPattern = new int[]{15, 17, 19, 12, 4, 2, 8, 15, 29, 37, 39, 33};
            }
            break;
            case 'f': {
                cPattern = new int[]{12, 4, 3, 9, 23, 37, 44, 22, 23, 24};
            }
            break;
            case 'g': {
                cPattern = new int[]{12, 4, 3, 9, 16, 24, 25, 19, 12, 5, 12, 19, 33, 40, 46, 45, 37};
            }
            break;
            case 'h': {
                cPattern = new int[]{2, 16, 23, 30, 44, 23, 25, 33, 47};
            }
            break;
            case 'i': {
                cPattern = new int[]{10, 24, 38, 3, 3};
            }
            break;
            case 'j': {
                cPattern = new int[]{10, 24, 31, 37, 29, 3, 3};
            }
            break;

            case 'k': {
                cPattern = new int[]{2, 9, 16, 23, 30, 37, 23, 24, 18, 12, 24, 32, 40};
            }
            break;
            case 'l': {
                cPattern = new int[]{3, 17, 31, 45};
            }
            break;
            case 'm': {
                cPattern = new int[]{15, 22, 36, 22, 16, 24, 31, 24, 18, 26, 40};
            }
            break;
            case 'n': {
                cPattern = new int[]{15, 22, 36, 22, 16, 17, 25, 39};
            }
            break;
            case 'o': {
                cPattern = new int[]{9, 10, 18, 32, 38, 37, 29, 15, 9};
            }
            break;

            case 'p': {
                cPattern = new int[]{2, 9, 16, 23, 30, 37, 44, 9, 11, 19, 26, 32, 30};
            }
            break;
            case 'q': {
                cPattern = new int[]{4, 11, 18, 25, 32, 39, 46, 11, 9, 15, 22, 30, 32};
            }
            break;
            case 'r': {
                cPattern = new int[]{2, 16, 30, 37, 16, 10, 11};
            }
            break;
            case 's': {
                cPattern = new int[]{11, 9, 15, 23, 24, 32, 38, 36};
            }
            break;
            case 't': {
                cPattern = new int[]{2, 9, 16, 23, 30, 37, 38, 8, 9, 10};
            }
            break;
            case 'u': {
                cPattern = new int[]{9, 16, 23, 30, 38, 39, 33, 26, 19, 12, 33, 40};
            }
            break;
            case 'v': {
                cPattern = new int[]{8, 23, 38, 25, 12};
            }
            break;
            case 'w': {
                cPattern = new int[]{15, 37, 24, 39, 19};
            }
            break;
            case 'x': {
                cPattern = new int[]{8, 16, 24, 32, 40, 12, 18, 24, 30, 36};
            }
            break;
            case 'y': {
                cPattern = new int[]{8, 16, 24, 18, 12, 24, 38};
            }
            break;
            case 'z': {
                cPattern = new int[]{16, 17, 18, 19, 25, 31, 37, 38, 39, 40};
            }
            break;
        }
        // The same dot list drives both the guide animation and the trace check, so the two always
        // match.
        List<PatternLockViewGuide.PatternDot> patternDots = new ArrayList<>();
        for (int i = 0; i < cPattern.length; i++) {
            patternDots.add(PatternLockViewGuide.PatternDot.of(cPattern[i]));
        }
        // Stored before the views are configured, so setPattern below reads the same list.
        this.guideDots = patternDots;
        // mView is the view returned by onCreateView, so setupLetter works only after it.
        PatternLockViewGuide patternLockViewGuide = (PatternLockViewGuide) mView.findViewById(R.id.patter_lock_view);

        // The guide and the trace view both use 7, so each index in guideDots lands on the same
        // dot in both layers.
        patternLockViewGuide.setDotCount(7);

        // The guide takes its sizes from the guided_* dimensions and the trace view from the
        // pattern_lock_* ones, so the overlaid layers can be sized apart.
        patternLockViewGuide.setDotNormalSize((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_dot_size));
        patternLockViewGuide.setDotSelectedSize((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_dot_selected_size));
        patternLockViewGuide.setPathWidth((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_path_width));

        // The guide only demonstrates the stroke and takes no touch input. Drawing happens on
        // traceView.
        patternLockViewGuide.setInputEnabled(false);

        patternLockViewGuide.setPattern(1, guideDots, character);

        // From here on, onResume and the colour listener can reach this view.
        traceView = (PatternLockViewTrace) mView.findViewById(R.id.trace_view);
        traceView.setDotCount(7);


        traceView.setDotNormalSize((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_dot_size));
        traceView.setDotSelectedSize((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_dot_selected_size));
        traceView.setPathWidth((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_path_width));


        traceView.setInputEnabled(true);

        // Gets the same list object and character as the guide, so the order to trace is the order
        // shown.
        traceView.setPattern(guideDots, character);

        // This catch covers only the scheduling. The delayed body runs later, outside it.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once the screen is left the fragment has no host, and nothing is left to do.
                    if (getActivity() == null) {
                        return;
                    }
                    // Hiding the loader reveals the grid that was configured behind it.
                    loader.setVisibility(View.GONE);
                    loader.pauseAnimation();
                    SharedPreferences sharedPreferences = ((SmallLetterGameActivity) getActivity()).prefs.prefs;
                    // The preference defaults to true, so the letter sound is held back until
                    // "Trace_First_Run" has been stored as false.
                    if (!sharedPreferences.getBoolean("Trace_First_Run", true)) {
                        playSound();
                    }
                    ((SmallLetterGameActivity) getActivity()).setLoading(false);
                    // The activity's loader_m is looked up fresh on every run rather than cached.
                    LottieAnimationView load = (LottieAnimationView) ((SmallLetterGameActivity) getActivity()).findViewById(R.id.loader_m);
                    load.pauseAnimation();
                    load.setVisibility(View.GONE);

                }
            }, 2000);
        } catch (Exception ex) {
            // Posting failed, so the task will never run. The loading state that
            // showLetterAnimation set is undone at once.
            ex.printStackTrace();
            loader.setVisibility(View.GONE);
            loader.pauseAnimation();
            ((SmallLetterGameActivity) getActivity()).setLoading(false);
        }


    }


    /**
     * Creates the player when none is held and starts it only if it is not already playing. Does
     * nothing when sound is off.
     */
    public void playSound() {
        try {
            if (!soundEnabled) {
                return;
            }


            if (mediaPlayer == null) {
                // MediaPlayer.create returns an already prepared player, so start below can follow
                // without a prepare step.
                mediaPlayer = MediaPlayer.create(getActivity(), TraceUtils.secondTraceList.get(letterPos).sound);
                mediaPlayer.setVolume(0.8f, 0.8f);
                try {

                    // The player releases itself when playback ends, and the next call creates a
                    // new one.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            try {
                                mp.release();
                                mediaPlayer = null;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            // The isPlaying check keeps a repeated call from restarting a sound mid-play.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both positions stay 0, which is the first letter.
        if (mArguments != null) {
            // param1 is the highest unlocked position and param2 is the letter to show.
            highestPos = mArguments.getInt("param1");
            letterPos = mArguments.getInt("param2");
        }


        // The host must be SmallLetterGameActivity, because this cast and every later one rely on
        // it.
        SmallLetterGameActivity activity = (SmallLetterGameActivity) getActivity();
        // Sound defaults to on when "ThirdModuleSound" has never been stored.
        soundEnabled = activity.prefs.prefs.getBoolean("ThirdModuleSound", true);


    }

    /**
     * resultCode is not checked. After unlocking from position 3, both fields are 4, so
     * openLetter(4, 4) shows the new letter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 225 is handled. It reloads progress at the current letter, and other
        // results are ignored.
        switch (requestCode) {
            case 225:
                ((SmallLetterGameActivity) getActivity()).openLetter(highestPos, letterPos);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Uses the same fragment_letter layout as the digit screen, which provides the reset,
        // color_chooser, loader and pattern view ids used here.
        return inflater.inflate(R.layout.fragment_letter, container, false);
    }


    /**
     * Picks the next screen after a completed trace. It waits 1000 ms before acting.
     */
    @Override
    public void onTraceFinished() {
        // Only the lookup, the pause and the posting are covered. If any of them fails, no
        // follow-up is scheduled and nothing is reported.
        try {


            LottieAnimationView letter = (LottieAnimationView) mView.findViewById(R.id.letter_identifier);
            // The letter animation stops at once, while the decision waits out the 1000 ms delay.
            letter.pauseAnimation();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once the screen is left the fragment has no host, and nothing is left to do.
                    if (getActivity() == null) {
                        return;
                    }

                    SmallLetterGameActivity gameActivity = (SmallLetterGameActivity) getActivity();
                    // A stored "SMALL_CERTI" of 1 means letters are only revisited. The user moves
                    // forward up to highestPos, then the activity closes, and no progress is
                    // written.
                    boolean certificateEarned = gameActivity.prefs.prefs.getInt("SMALL_CERTI", 0) == 1;

                    if (certificateEarned) {
                        TraceUtils.playClapSound(getActivity(), soundEnabled);
                        // For example, with letterPos 2 and highestPos 5 the next call opens 3. At
                        // 5 the activity finishes.
                        if (letterPos < highestPos) {
                            SmallLetterGameActivity activity = (SmallLetterGameActivity) getActivity();
                            activity.openLetter(highestPos, letterPos + 1);
                        } else {
                            Toast.makeText(getActivity(), "You have completed Small Letter practice.", Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }

                    } else {

                        // The next letter is already unlocked, so just move to it.
                        if (letterPos < (TraceUtils.secondTraceList.size() - 1) && letterPos < highestPos) {
                            TraceUtils.playClapSound(getActivity(), soundEnabled);

                            SmallLetterGameActivity activity = (SmallLetterGameActivity) getActivity();
                            // Only the view moves forward. highestPos and "sPos" stay as they are.
                            activity.openLetter(highestPos, letterPos + 1);
                        } else {

                            // This is the furthest letter and not the last one, so the next letter
                            // is unlocked. With letterPos 3 and highestPos 3, both become 4 and
                            // "sPos" is stored as 4.
                            if (letterPos < (TraceUtils.secondTraceList.size() - 1)) {
                                highestPos = ++letterPos;
                                SmallLetterGameActivity activity = (SmallLetterGameActivity) getActivity();
                                SharedPreferences.Editor editor = activity.prefs.prefs.edit();
                                editor.putInt("sPos", letterPos);
                                // commit writes synchronously before LevelComplete starts, so the
                                // unlocked position is kept even if the user leaves from there.
                                editor.commit();
                                TraceUtils.playClapSound(getActivity(), soundEnabled);
                                // Request 225 brings LevelComplete's return to onActivityResult,
                                // which opens the newly unlocked letter at the already-advanced
                                // positions.
                                startActivityForResult(new Intent(getActivity(), LevelComplete.class), 225);

                            } else {
                                // Last letter: with 26 entries, letterPos 25.
                                if (letterPos == (TraceUtils.secondTraceList.size() - 1)) {
                                    Activity activity = getActivity();
                                    // The certificate is granted only when the last letter is also
                                    // the furthest unlocked. "sPos" becomes 200 and
                                    // CertificateActivity opens with "CPOS" 1. The activity closes
                                    // either way.
                                    if (letterPos == highestPos) {
                                        SharedPreferences.Editor editor = ((SmallLetterGameActivity) activity).prefs.prefs.edit();
                                        // Writes 200 in place of a letter index.
                                        editor.putInt("sPos", 200);
                                        editor.commit();
                                        Toast.makeText(getActivity(), "Your Certificate is unlocked", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(getActivity(), CertificateActivity.class).putExtra("CPOS", 1);
                                        // The certificate screen starts before this activity
                                        // finishes, so it is what remains in front.
                                        startActivity(intent);
                                        activity = getActivity();


                                    }
                                    activity.finish();
                                } else {
                                    // letterPos is past the end of the list, so the current
                                    // position is reloaded.
                                    TraceUtils.playClapSound(getActivity(), soundEnabled);
                                    SmallLetterGameActivity activity = (SmallLetterGameActivity) getActivity();
                                    // openLetter receives the same two positions, so the same
                                    // letter is shown again.
                                    activity.openLetter(highestPos, letterPos);
                                }
                            }


                        }

                    }

                }
            }, 1000);

        } catch (Exception ex) {

        }
    }

    /**
     * Wires the reset and color buttons, then starts the letter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RelativeLayout mTitleLayout = (RelativeLayout) view.findViewById(R.id.mtile);


        // The fragment itself, captured so the click handler can detach and re-attach this exact
        // instance.
        final Fragment fr = this;

        View view2 = view.findViewById(R.id.reset);
        // Rebuilds the screen for a fresh attempt. Detaching destroys the view and re-attaching
        // inflates it again, so onViewCreated reruns showLetterAnimation and setupLetter at the
        // same positions.
        view2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // This check runs outside the try, so a null fragment throws from the click.
                Objects.requireNonNull(fr);
                // Resets the view through a new transaction on the fragment's manager
                try {
                    FragmentManagerImpl fragmentManager = fr.mFragmentManager;
                    Objects.requireNonNull(fragmentManager);
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    if (Build.VERSION.SDK_INT >= 26) {
                        transaction.mReorderingAllowed = false;
                    }
                    transaction.detach(fr);
                    transaction.addOp(new FragmentTransaction.Op(7, fr));
                    // commitNow runs both ops before the click returns, and no back-stack entry is
                    // made.
                    transaction.commitNow();
                } catch (Exception ex) {
                    // If the transaction fails, the current view and any partial trace are left as
                    // they were.
                    ex.printStackTrace();
                }
            }
        });

        View color = view.findViewById(R.id.color_chooser);
        color.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // TraceUtils builds the picker. This screen only handles the choice.
                ColorPickerDialog colorPickerDialog = TraceUtils.createColorPicker(getActivity());
                // Only the palette position is persisted. The color value is applied to the
                // current trace view alone.
                colorPickerDialog.setListener(new ColorPickerDialog.ColorPickerListener() {
                    @Override
                    public void onColorSelected(int position, int colorValue) {
                        SmallLetterGameActivity activity = (SmallLetterGameActivity) getActivity();
                        SharedPreferences.Editor editor = activity.prefs.prefs.edit();
                        editor.putInt("TRACECOLOR_pos", position);
                        editor.commit();
                        traceView.setTraceColor(colorValue);
                    }

                    // Cancelling keeps the current colour and writes nothing.
                    @Override
                    public void onCancel() {

                    }
                });
                colorPickerDialog.show();
            }
        });

        // loader must be assigned before the calls below, because both showLetterAnimation and
        // setupLetter use it.
        loader = (LottieAnimationView) view.findViewById(R.id.loader);
        try {
            // The animation is started before setupLetter, whose delayed task later hides the
            // loaders it shows. Any exception stops the remaining steps, including the
            // instruction.
            showLetterAnimation();
            setupLetter();
            TraceUtils.showInstruction(((SmallLetterGameActivity) getActivity()).prefs, getActivity(), 0, this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    @Override
    public void onResume() {
        // Calls the base method first, then refreshes the trace view.
        super.onResume();


        try {
            // traceView stays null until setupLetter reaches its assignment, which may not have
            // happened yet or may have failed.
            if (traceView != null) {

                // Redraws the trace when the screen returns, for example from LevelComplete.
                traceView.invalidate();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Hides the activity's scroll and shows the loader while the letter animation loads. On
     * failure, both are restored so the screen is not left blocked.
     */
    public void showLetterAnimation() {
        ((SmallLetterGameActivity) getActivity()).setLoading(true);
        // Kept visible until setupLetter's delayed task hides it 2000 ms later.
        loader.setVisibility(View.VISIBLE);
        loader.playAnimation();


        try {
            LottieAnimationView letter = (LottieAnimationView) mView.findViewById(R.id.letter_identifier);
            // Uses the same letterPos entry as setupLetter, so the animation, grid and sound all
            // match one letter.
            letter.setAnimation(TraceUtils.secondTraceList.get(letterPos).animation);
            // -1 makes the Lottie animation repeat without end.
            letter.setRepeatCount(-1);
            letter.playAnimation();
        } catch (Exception ex) {
            // Loading is cleared at once here. setupLetter still runs after this and clears it
            // again when its task fires.
            loader.setVisibility(View.GONE);
            loader.pauseAnimation();
            ((SmallLetterGameActivity) getActivity()).setLoading(false);
            ex.printStackTrace();
        }
    }


}
