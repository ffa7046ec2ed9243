/*
 * Shows one practice character as a guide dot pattern with a traceable 7x7 grid over it, and moves
 * play on once tracing ends. onViewCreated starts the loader and the looping character animation,
 * then showIntro builds the dot path for both pattern views and clears the loading state 2000 ms
 * later. onTraceFinished waits 1000 ms and then opens the next character, stores progress under
 * Pos and shows LevelComplete, unlocks the certificate, or finishes the activity. letterIndex and
 * unlockedIndex drive each of these choices, and the host must be LetterGameActivity.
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewGuide;
import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewTrace;
import com.dalsafen.abcddrawing.writing.writingmain.CertificateActivity;
import com.dalsafen.abcddrawing.writing.writingmain.LetterGameActivity;
import com.dalsafen.abcddrawing.writing.writingmain.LevelComplete;

import palette.ColorPickerDialog;
import app.trace.sound.AppPrefs;
import trace.util.TraceCallback;
import trace.util.TraceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LetterFragment extends Fragment implements TraceCallback {
    /**
     * Position in TraceUtils.firstTraceList of the character on screen. It comes from param2 and
     * is incremented when a new character is unlocked.
     */
    public int letterIndex;
    /**
     * The fragment's own loader, set in onViewCreated before any method that uses it. It is hidden
     * by showIntro's delayed task or by the failure paths.
     */
    public LottieAnimationView loaderView;
    /**
     * Player for the character's sound. It stays null until playLetterSound creates it and goes
     * back to null when playback completes.
     */
    public MediaPlayer soundPlayer;
    /**
     * Read once from ThirdModuleSound in onCreate, so a change made while this fragment is alive
     * is not seen by it.
     */
    public boolean soundEnabled;
    /**
     * Furthest character index reached so far, taken from param1. onTraceFinished compares it with
     * letterIndex to choose between replaying ahead and unlocking a new character.
     */
    public int unlockedIndex;
    /**
     * Dot sequence for the current character, built by showLetter and handed to both the guide
     * view and the trace view.
     */
    public List<PatternLockViewGuide.PatternDot> dotPath = null;
    /**
     * The view the player draws on. It is null until showLetter runs, which is why onResume checks
     * it.
     */
    public PatternLockViewTrace traceView;

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both indices keep their default of 0.
        Bundle args = this.mArguments;
        if (args != null) {
            this.unlockedIndex = args.getInt("param1");
            this.letterIndex = this.mArguments.getInt("param2");
        }
        // The cast requires LetterGameActivity as host; any other activity throws
        // ClassCastException here.
        this.soundEnabled = ((LetterGameActivity) getActivity()).prefs.prefs.getBoolean("ThirdModuleSound", true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        // mCalled is set directly instead of calling super.onResume. It is the flag the fragment
        // framework checks to confirm the super call happened, so leaving it unset would throw.
        this.mCalled = true;
        try {
            PatternLockViewTrace patternLockViewTrace = this.traceView;
            if (patternLockViewTrace != null) {
                // Forces the trace view to repaint when the fragment comes back to the foreground.
                patternLockViewTrace.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the character at once, then after 2000 ms hides both loaders and clears the loading
     * state set by playLetterAnimation, unless the screen has been left by then.
     */
    public final void showIntro() {
        try {
            // If letterIndex is out of range, the lookup throws and the catch below clears the
            // loading state at once instead of after the delay.
            showLetter(TraceUtils.firstTraceList.get(this.letterIndex).symbol);
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Once the screen is left the fragment has no host, and nothing is left to do.
                    if (LetterFragment.this.getActivity() == null) {
                        return;
                    }
                    LetterFragment.this.loaderView.setVisibility(View.GONE);
                    LetterFragment.this.loaderView.pauseAnimation();
                    // The sound is skipped while Trace_First_Run is still true, which is also its
                    // default when the key is missing.
                    if (!((LetterGameActivity) LetterFragment.this.getActivity()).prefs.prefs.getBoolean("Trace_First_Run", true)) {
                        LetterFragment.this.playLetterSound();
                    }
                    ((LetterGameActivity) LetterFragment.this.getActivity()).setLoading(false);
                    // loader_m is looked up in the activity layout, separately from the fragment's
                    // own loaderView.
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ((LetterGameActivity) LetterFragment.this.getActivity()).findViewById(R.id.loader_m);
                    lottieAnimationView.pauseAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                }
            }, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
            this.loaderView.setVisibility(View.GONE);
            this.loaderView.pauseAnimation();
            ((LetterGameActivity) getActivity()).setLoading(false);
        }
    }

    /**
     * Chooses the dot table for the given character, turns it into dotPath and configures both
     * pattern views with the same path. A character outside 0-9, A-Z and a-z leaves ids null, so
     * the loop below throws NullPointerException, which showIntro catches. Example: '1' gives ids
     * {9, 3, 10, 24, 38}, so dotPath holds five dots in that order. Repeated indices are kept as
     * separate steps, such as the two 3s that end 'i' or the 24, 23, 24 in '3'.
     */
    public final void showLetter(char letter) {
        // Dot indices on the 7x7 grid, in drawing order, for each supported character.
        int[] ids;
        switch (letter) {
            case '0':
                ids = new int[]{7, 1, 15, 29, 43, 3, 5, 13, 27, 41, 47, 45, 37, 23, 9, 3};
                break;
            case '1':
                ids = new int[]{9, 3, 10, 24, 38};
                break;
            case '2':
                ids = new int[]{15, 9, 10, 18, 25, 31, 37, 43, 45, 47};
                break;
            case '3':
                ids = new int[]{8, 2, 3, 11, 18, 24, 23, 24, 32, 39, 45, 44, 36};
                break;
            case '4':
                ids = new int[]{19, 33, 47, 4, 17, 30, 31, 32, 33, 34};
                break;
            case '5':
                ids = new int[]{12, 11, 10, 9, 23, 25, 33, 39, 37};
                break;
            case '6':
                ids = new int[]{12, 4, 3, 9, 23, 37, 45, 46, 40, 33, 25, 23};
                break;
            case '7':
                ids = new int[]{1, 3, 5, 18, 31, 44};
                break;
            case '8':
                ids = new int[]{8, 2, 3, 11, 18, 24, 23, 29, 36, 44, 45, 39, 32, 24, 23, 15, 8};
                break;
            case '9':
                ids = new int[]{19, 12, 4, 3, 9, 16, 24, 25, 19, 26, 40, 46, 45, 37};
                break;
            default:
                // This switch is reached only when no digit matched, and its own default leads to
                // the small letters.
                switch (letter) {
                    case 'A':
                        ids = new int[]{3, 16, 29, 42, 3, 18, 33, 48, 33, 31, 29};
                        break;
                    case 'B':
                        ids = new int[]{1, 8, 15, 22, 29, 36, 43, 1, 2, 3, 4, 12, 19, 25, 24, 23, 22, 25, 33, 40, 46, 45, 44, 43};
                        break;
                    case 'C':
                        ids = new int[]{12, 4, 2, 8, 22, 36, 44, 46, 40};
                        break;
                    case 'D':
                        ids = new int[]{1, 15, 29, 43, 1, 2, 3, 4, 12, 26, 40, 46, 45, 44, 43};
                        break;
                    case 'E':
                        ids = new int[]{5, 3, 1, 15, 22, 29, 43, 45, 47, 22, 24};
                        break;
                    case 'F':
                        ids = new int[]{5, 3, 1, 15, 22, 29, 43, 22, 24};
                        break;
                    case 'G':
                        ids = new int[]{12, 4, 2, 8, 22, 36, 44, 46, 40, 26, 24};
                        break;
                    case 'H':
                        ids = new int[]{1, 15, 22, 29, 43, 5, 19, 26, 33, 47, 26, 24, 22};
                        break;
                    case 'I':
                        ids = new int[]{3, 17, 31, 45};
                        break;
                    case 'J':
                        ids = new int[]{3, 17, 31, 38, 44, 36};
                        break;
                    case 'K':
                        ids = new int[]{1, 15, 22, 29, 43, 22, 23, 17, 11, 5, 23, 31, 39, 47};
                        break;
                    case 'L':
                        ids = new int[]{1, 15, 29, 43, 45, 47};
                        break;
                    case 'M':
                        ids = new int[]{0, 14, 28, 42, 0, 8, 16, 24, 18, 12, 6, 20, 34, 48};
                        break;
                    case 'N':
                        ids = new int[]{0, 14, 28, 42, 0, 8, 16, 24, 32, 40, 48, 34, 20, 6};
                        break;
                    case 'O':
                        ids = new int[]{2, 4, 12, 26, 40, 46, 44, 36, 22, 8, 2};
                        break;
                    case 'P':
                        ids = new int[]{1, 15, 22, 29, 43, 1, 2, 3, 4, 12, 19, 25, 24, 23, 22};
                        break;
                    case 'Q':
                        ids = new int[]{2, 4, 12, 19, 26, 33, 39, 37, 29, 22, 15, 8, 2, 39, 47};
                        break;
                    case 'R':
                        ids = new int[]{1, 15, 22, 29, 43, 1, 2, 3, 4, 12, 19, 25, 24, 23, 22, 23, 31, 39, 47};
                        break;
                    case 'S':
                        ids = new int[]{5, 4, 3, 2, 8, 15, 23, 24, 25, 33, 40, 46, 45, 44, 43};
                        break;
                    case 'T':
                        ids = new int[]{1, 3, 5, 3, 17, 31, 45};
                        break;
                    case 'U':
                        ids = new int[]{8, 22, 36, 44, 46, 40, 26, 12};
                        break;
                    case 'V':
                        ids = new int[]{0, 15, 30, 45, 32, 19, 6};
                        break;
                    case 'W':
                        ids = new int[]{0, 14, 28, 42, 36, 30, 24, 32, 40, 48, 34, 20, 6};
                        break;
                    case 'X':
                        ids = new int[]{0, 8, 16, 24, 32, 40, 48, 6, 12, 18, 24, 30, 36, 42};
                        break;
                    case 'Y':
                        ids = new int[]{0, 8, 16, 24, 18, 12, 6, 24, 31, 38, 45};
                        break;
                    case 'Z':
                        ids = new int[]{0, 2, 4, 6, 12, 18, 24, 30, 36, 42, 44, 46, 48};
                        break;
                    default:
                        switch (letter) {
                            case 'a':
                                ids = new int[]{12, 19, 26, 33, 40, 19, 11, 9, 15, 29, 37, 39, 33};
                                break;
                            case 'b':
                                ids = new int[]{2, 16, 23, 30, 44, 23, 25, 33, 40, 46, 44};
                                break;
                            case 'c':
                                ids = new int[]{12, 4, 2, 8, 22, 30, 32, 26};
                                break;
                            case 'd':
                                ids = new int[]{5, 19, 26, 33, 47, 26, 24, 30, 37, 45, 47};
                                break;
                            case 'e':
                                ids = new int[]{15, 17, 19, 12, 4, 2, 8, 15, 29, 37, 39, 33};
                                break;
                            case 'f':
                                ids = new int[]{12, 4, 3, 9, 23, 37, 44, 22, 23, 24};
                                break;
                            case 'g':
                                ids = new int[]{12, 4, 3, 9, 16, 24, 25, 19, 12, 5, 12, 19, 33, 40, 46, 45, 37};
                                break;
                            case 'h':
                                ids = new int[]{2, 16, 23, 30, 44, 23, 25, 33, 47};
                                break;
                            case 'i':
                                ids = new int[]{10, 24, 38, 3, 3};
                                break;
                            case 'j':
                                ids = new int[]{10, 24, 31, 37, 29, 3, 3};
                                break;
                            case 'k':
                                ids = new int[]{2, 9, 16, 23, 30, 37, 23, 24, 18, 12, 24, 32, 40};
                                break;
                            case 'l':
                                ids = new int[]{3, 17, 31, 45};
                                break;
                            case 'm':
                                ids = new int[]{15, 22, 36, 22, 16, 24, 31, 24, 18, 26, 40};
                                break;
                            case 'n':
                                ids = new int[]{15, 22, 36, 22, 16, 17, 25, 39};
                                break;
                            case 'o':
                                ids = new int[]{9, 10, 18, 32, 38, 37, 29, 15, 9};
                                break;
                            case 'p':
                                ids = new int[]{2, 9, 16, 23, 30, 37, 44, 9, 11, 19, 26, 32, 30};
                                break;
                            case 'q':
                                ids = new int[]{4, 11, 18, 25, 32, 39, 46, 11, 9, 15, 22, 30, 32};
                                break;
                            case 'r':
                                ids = new int[]{2, 16, 30, 37, 16, 10, 11};
                                break;
                            case 's':
                                ids = new int[]{11, 9, 15, 23, 24, 32, 38, 36};
                                break;
                            case 't':
                                ids = new int[]{2, 9, 16, 23, 30, 37, 38, 8, 9, 10};
                                break;
                            case 'u':
                                ids = new int[]{9, 16, 23, 30, 38, 39, 33, 26, 19, 12, 33, 40};
                                break;
                            case 'v':
                                ids = new int[]{8, 23, 38, 25, 12};
                                break;
                            case 'w':
                                ids = new int[]{15, 37, 24, 39, 19};
                                break;
                            case 'x':
                                ids = new int[]{8, 16, 24, 32, 40, 12, 18, 24, 30, 36};
                                break;
                            case 'y':
                                ids = new int[]{8, 16, 24, 18, 12, 24, 38};
                                break;
                            case 'z':
                                ids = new int[]{16, 17, 18, 19, 25, 31, 37, 38, 39, 40};
                                break;
                            default:
                                ids = null;
                                break;
                        }
                }
        }
        ArrayList<PatternLockViewGuide.PatternDot> dots = new ArrayList<>();
        // Each index becomes one PatternDot, and the order of ids is the drawing order.
        for (int i : ids) {
            dots.add(PatternLockViewGuide.PatternDot.of(i));
        }
        this.dotPath = dots;
        PatternLockViewGuide guidePatternLock = (PatternLockViewGuide) this.mView.findViewById(R.id.patter_lock_view);
        // A dot count of 7 matches the 7x7 grid the index tables assume. The guide view and the
        // trace view read different dimension resources, so their dots and paths can differ in
        // size.
        guidePatternLock.setDotCount(7);
        guidePatternLock.setDotNormalSize((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_dot_size));
        guidePatternLock.setDotSelectedSize((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_dot_selected_size));
        guidePatternLock.setPathWidth((int) TraceUtils.getDimen(getActivity(), R.dimen.guided_pattern_lock_path_width));
        // The guide view only displays the path and ignores touches.
        guidePatternLock.setInputEnabled(false);
        guidePatternLock.setPattern(1, this.dotPath, letter);
        this.traceView = (PatternLockViewTrace) this.mView.findViewById(R.id.trace_view);
        this.traceView.setDotCount(7);
        this.traceView.setDotNormalSize((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_dot_size));
        this.traceView.setDotSelectedSize((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_dot_selected_size));
        this.traceView.setPathWidth((int) TraceUtils.getDimen(getActivity(), R.dimen.pattern_lock_path_width));
        // Only the trace view takes touch input, over the same dotPath the guide view shows.
        this.traceView.setInputEnabled(true);
        this.traceView.setPattern(this.dotPath, letter);
    }

    /**
     * Puts the activity into loading state and starts the fragment loader and the character's
     * Lottie animation. Nothing here ends the loading state on success; showIntro's delayed task
     * does that, so onViewCreated calls the two methods together.
     */
    public void playLetterAnimation() {
        ((LetterGameActivity) getActivity()).setLoading(true);
        this.loaderView.setVisibility(View.VISIBLE);
        this.loaderView.playAnimation();
        try {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) this.mView.findViewById(R.id.letter_identifier);
            lottieAnimationView.setAnimation(TraceUtils.firstTraceList.get(this.letterIndex).animation);
            // A repeat count of -1 loops the animation until onTraceFinished pauses it.
            lottieAnimationView.setRepeatCount(-1);
            lottieAnimationView.playAnimation();
        } catch (Exception e) {
            // If the animation cannot be set up, the loader and the loading state are cleared at
            // once instead of waiting for showIntro.
            this.loaderView.setVisibility(View.GONE);
            this.loaderView.pauseAnimation();
            ((LetterGameActivity) getActivity()).setLoading(false);
            e.printStackTrace();
        }
    }

    /**
     * Plays the character's sound at volume 0.8 on both channels, and does nothing when
     * soundEnabled is false. A player is created only when none exists; its completion listener
     * releases it, so each full playback gets a fresh one.
     */
    public void playLetterSound() {
        try {
            if (!this.soundEnabled) {
                return;
            }
            if (this.soundPlayer == null) {
                this.soundPlayer = MediaPlayer.create(getActivity(), TraceUtils.firstTraceList.get(this.letterIndex).sound);
                this.soundPlayer.setVolume(0.8f, 0.8f);
                try {
                    this.soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                // The player releases itself once playback ends, and the next
                                // call creates a new one.
                                mp.release();
                                LetterFragment.this.soundPlayer = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A call that arrives while the sound is still playing returns here, so the sound is
            // not restarted.
            if (this.soundPlayer == null || this.soundPlayer.isPlaying()) {
                return;
            }
            this.soundPlayer.start();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        }
    }

    @Override // trace.util.TraceCallback
    public void onTraceFinished() {
        try {
            ((LottieAnimationView) this.mView.findViewById(R.id.letter_identifier)).pauseAnimation();
            new Handler().postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    // Once the screen is left the fragment has no host, and nothing is left to do.
                    if (LetterFragment.this.getActivity() == null) {
                        return;
                    }
                    // When CAPITAL_CERTI is 1, Pos is never written and the list size is not
                    // checked. Letters below unlockedIndex advance by one; any other letter ends
                    // practice with a toast.
                    if (((LetterGameActivity) LetterFragment.this.getActivity()).prefs.prefs.getInt("CAPITAL_CERTI", 0) == 1) {
                        TraceUtils.playClapSound(LetterFragment.this.getActivity(), LetterFragment.this.soundEnabled);
                        int index = LetterFragment.this.letterIndex;
                        int unlocked = LetterFragment.this.unlockedIndex;
                        FragmentActivity activity = LetterFragment.this.getActivity();
                        if (index >= unlocked) {
                            Toast.makeText(activity, "You have completed Capital Letter practice.", Toast.LENGTH_SHORT).show();
                            LetterFragment.this.getActivity().finish();
                            return;
                        } else {
                            ((LetterGameActivity) LetterFragment.this.getActivity()).openLetter(LetterFragment.this.unlockedIndex, LetterFragment.this.letterIndex + 1);
                            return;
                        }
                    }
                    // Not yet at the last character. If this character is below the furthest
                    // unlocked one, play moves straight to the next character. Otherwise the next
                    // character is unlocked and saved. Example: a list size of 26 with letterIndex
                    // 4 and unlockedIndex 4 leaves both at 5 and Pos at 5, then shows
                    // LevelComplete.
                    if (LetterFragment.this.letterIndex < TraceUtils.firstTraceList.size() - 1) {
                        LetterFragment fragment = LetterFragment.this;
                        if (fragment.letterIndex < fragment.unlockedIndex) {
                            TraceUtils.playClapSound(LetterFragment.this.getActivity(), LetterFragment.this.soundEnabled);
                            ((LetterGameActivity) LetterFragment.this.getActivity()).openLetter(LetterFragment.this.unlockedIndex, LetterFragment.this.letterIndex + 1);
                            return;
                        }
                        // Advancing also raises unlockedIndex, so the new letter becomes the furthest
                        // unlocked one.
                        fragment.letterIndex++;
                        fragment.unlockedIndex = fragment.letterIndex;
                        AppPrefs appPrefs = ((LetterGameActivity) fragment.getActivity()).prefs;
                        int position = LetterFragment.this.letterIndex;
                        SharedPreferences.Editor editor = appPrefs.prefs.edit();
                        // commit writes synchronously, so Pos is stored before LevelComplete
                        // starts.
                        editor.putInt("Pos", position);
                        editor.commit();
                        TraceUtils.playClapSound(LetterFragment.this.getActivity(), LetterFragment.this.soundEnabled);
                        // Request code 225 brings control back to onActivityResult, which opens
                        // the fragment for the already incremented letterIndex.
                        LetterFragment.this.startActivityForResult(new Intent(LetterFragment.this.getActivity(), LevelComplete.class), 225);
                        return;
                    }
                    LetterFragment fragment = LetterFragment.this;
                    if (fragment.letterIndex != TraceUtils.firstTraceList.size() - 1) {
                        TraceUtils.playClapSound(LetterFragment.this.getActivity(), LetterFragment.this.soundEnabled);
                        ((LetterGameActivity) LetterFragment.this.getActivity()).openLetter(LetterFragment.this.unlockedIndex, LetterFragment.this.letterIndex);
                        return;
                    }
                    // At the last character, if it is also the furthest unlocked one, Pos is set
                    // to 200 and the certificate screen opens with CPOS 0. Either way the activity
                    // then finishes. Example: a list size of 26 with letterIndex 25 and
                    // unlockedIndex 25 unlocks the certificate; any other unlockedIndex only
                    // finishes.
                    int index = fragment.letterIndex;
                    int unlocked = LetterFragment.this.unlockedIndex;
                    Activity activity = LetterFragment.this.getActivity();
                    if (index == unlocked) {
                        SharedPreferences.Editor editor = ((LetterGameActivity) activity).prefs.prefs.edit();
                        editor.putInt("Pos", 200);
                        editor.commit();
                        Toast.makeText(LetterFragment.this.getActivity(), "Your Certificate is unlocked", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LetterFragment.this.getActivity(), CertificateActivity.class);
                        intent.putExtra("CPOS", 0);
                        LetterFragment.this.startActivity(intent);
                        activity = LetterFragment.this.getActivity();
                    }
                    activity.finish();
                }
            }, 1000L);
        } catch (Exception ignored) {
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request 225 reopens the screen at letterIndex, which onTraceFinished has
        // already moved forward. resultCode and data are not read.
        if (requestCode == 225) {
            ((LetterGameActivity) getActivity()).openLetter(this.unlockedIndex, this.letterIndex);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_letter, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.mtile);
        // Reset builds a transaction that detaches this fragment and then adds a second op for it,
        // and commitNow runs it before the click handler returns. A null fragment manager makes
        // requireNonNull throw; that exception is caught and printed.
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Fragment fragment = LetterFragment.this;
                Objects.requireNonNull(fragment);
                try {
                    FragmentManagerImpl manager = fragment.mFragmentManager;
                    Objects.requireNonNull(manager);
                    BackStackRecord transaction = new BackStackRecord(manager);
                    // On API 26 and above, reordering is turned off so the ops run in the order
                    // they were added.
                    if (Build.VERSION.SDK_INT >= 26) {
                        transaction.mReorderingAllowed = false;
                    }
                    transaction.detach(fragment);
                    transaction.addOp(new FragmentTransaction.Op(7, fragment));
                    transaction.commitNow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        view.findViewById(R.id.color_chooser).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // The chosen palette position is saved under TRACECOLOR_pos and the color is
                // applied to the trace view at once. Cancelling changes neither.
                ColorPickerDialog picker = TraceUtils.createColorPicker(LetterFragment.this.getActivity());
                picker.setListener(new ColorPickerDialog.ColorPickerListener() {
                    @Override // palette.ColorPickerDialog.ColorPickerListener
                    public void onColorSelected(int pos, int color) {
                        AppPrefs appPrefs = ((LetterGameActivity) LetterFragment.this.getActivity()).prefs;
                        SharedPreferences.Editor editor = appPrefs.prefs.edit();
                        editor.putInt("TRACECOLOR_pos", pos);
                        editor.commit();
                        LetterFragment.this.traceView.setTraceColor(color);
                    }

                    @Override // palette.ColorPickerDialog.ColorPickerListener
                    public void onCancel() {
                    }
                });
                picker.show();
            }
        });
        // loaderView must be set before playLetterAnimation and showIntro, because both of them
        // use it.
        this.loaderView = (LottieAnimationView) view.findViewById(R.id.loader);
        try {
            // The three steps share one try, so an exception in an early step skips the later
            // ones. showInstruction receives the shared prefs and this fragment as its
            // TraceCallback.
            playLetterAnimation();
            showIntro();
            TraceUtils.showInstruction(((LetterGameActivity) getActivity()).prefs, getActivity(), 0, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
