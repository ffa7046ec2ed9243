/*
 * Shows a menu screen with three drifting images and a sound toggle, and launches one of three
 * tracing games. Tapping a game sets selectedGame and starts a LoadLettersTask. The task shows a
 * loading dialog, fills the matching static step list in TraceUtils off the main thread, then
 * opens that game's activity on the main thread. The sound setting is stored under the
 * "ThirdModuleSound" preference key: SoundEvent flips it and updateSoundIcon shows it on the sound
 * button. showMCerti opens the certificate screen only after one of three stored positions has
 * reached exactly 200.
 */
package com.dalsafen.abcddrawing.writing.writingmain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import trace.util.TraceUtils;
import app.trace.sound.TraceStep;
import app.letter.ui.GameSoundActivity;

import com.dalsafen.abcddrawing.R;

import java.util.ArrayList;

/**
 * Relies on two inherited members: prefs, whose prefs field is used as the SharedPreferences for
 * every stored value here, and updateSound, which is called after the sound flag changes.
 */
public class LetterHome extends GameSoundActivity {

    /**
     * -1 means no game chosen. 0 is capital letters, 1 is small letters and 2 is numbers, matching
     * the switches in LoadLettersTask. Each task keeps the value this field has when it is
     * created, so a later tap does not change what an earlier task builds and opens.
     */
    public int selectedGame = -1;
    /**
     * Looked up again and reassigned on every updateSoundIcon call, so it stays null until that
     * method first runs.
     */
    public ImageView soundButton;

    /**
     * Flips the stored sound flag, treating a missing key as on. On the first tap, true is read,
     * negated to false and written, so the icon switches to off. The write is committed
     * synchronously before updateSound and updateSoundIcon run, so the icon update reads the new
     * value back.
     */
    public void SoundEvent(View view) {
        boolean flag = !prefs.prefs.getBoolean("ThirdModuleSound",true);
        SharedPreferences.Editor edit = prefs.prefs.edit();
        edit.putBoolean("ThirdModuleSound", flag);
        edit.commit();
        updateSound();
        updateSoundIcon();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_letter_home);
        // Must come after setContentView, because updateSoundIcon finds R.id.sound in the inflated
        // layout; called earlier, findViewById would return null and setting the icon would throw.
        updateSoundIcon();
        // The cast throws ClassCastException unless the layout supplies an AppCompatImageView for
        // this id.
        ImageView imageView = (AppCompatImageView) findViewById(R.id.capital);
        // Moves only along Y, from 0 to 50 pixels down, over 9000 ms. Repeat count -1 is
        // Animation.INFINITE and mode 2 is Animation.REVERSE, so the image glides down 50 pixels,
        // back up, and repeats forever; setFillAfter keeps the last position if the animation ever
        // stops.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 50.0f);
        translateAnimation.setDuration(9000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(2);
        imageView.setAnimation(translateAnimation);
        ImageView imageView2 = (AppCompatImageView) findViewById(R.id.small);
        // Same timing as the capital image but toward -50, so this image rises while the capital
        // image sinks, in opposite phase.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -50.0f);
        translateAnimation2.setDuration(9000);
        translateAnimation2.setFillAfter(true);
        translateAnimation2.setRepeatCount(-1);
        translateAnimation2.setRepeatMode(2);
        imageView2.setAnimation(translateAnimation2);
        ImageView imageView3 = (AppCompatImageView) findViewById(R.id.number);
        // Uses the same 9000 ms period as the capital image and moves in the same direction, but
        // travels 60 pixels instead of 50, so it moves a little further each cycle.
        TranslateAnimation translateAnimation3 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 60.0f);
        translateAnimation3.setDuration(9000);
        translateAnimation3.setFillAfter(true);
        translateAnimation3.setRepeatCount(-1);
        translateAnimation3.setRepeatMode(2);
        imageView3.setAnimation(translateAnimation3);
    }

    /**
     * Opens the certificate list when any of "Pos", "sPos" or "nPos" equals exactly 200, with
     * missing keys read as 0. For example, Pos 200 with the others unset opens the screen, while
     * Pos 199, sPos 0 and nPos 0 shows the toast instead. A value above 200 does not qualify,
     * because the test is equality.
     */
    public void showMCerti(View view) {
        if (prefs.prefs.getInt("Pos", 0) == 200 || prefs.prefs.getInt("sPos", 0) == 200 || prefs.prefs.getInt("nPos", 0) == 200) {
            startActivity(new Intent(this, ShowEarnedCertificates.class));
        } else {
            Toast.makeText(this, "No Certificate unlocked Yet!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the static step list for game, the selectedGame the task was made with, in
     * doInBackground, then starts the matching game on the main thread in onPostExecute. A list is
     * built only when it is null or empty, so later launches reuse the filled list.
     */
    public class LoadLettersTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute; both run on the main thread.
         */
        public ProgressDialog progressDialog;
        public final int game = selectedGame;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground starts, so the dialog is on screen
            // while the lists are built. Indeterminate mode lets the horizontal bar animate
            // without a progress value; this task never publishes progress.
            progressDialog = new ProgressDialog(LetterHome.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... voids) {

            // Runs on a background thread and uses LetterHome.this only as the Context for
            // resource lookups by name. Each case checks its own list first, so a list that is
            // already filled is kept and reused on later launches.
            switch (game) {
                case 0:
                    // If the list is null or empty, a new ArrayList replaces the field rather than
                    // the old list being appended to, so each fill starts from zero entries and
                    // ends with exactly 26.
                    if (TraceUtils.firstTraceList == null || TraceUtils.firstTraceList.isEmpty()) {
                        TraceUtils.firstTraceList = new ArrayList<>();
                        // Each step pairs the character with two raw resource ids looked up by
                        // name: the letter's own name and a picture name, for example 'A' with "a"
                        // and "apple5". Entries go in alphabetical order, so index 0 is A and
                        // index 25 is Z.
                        TraceUtils.firstTraceList.add(new TraceStep('A', TraceUtils.getRawResourceId(LetterHome.this, "a"), TraceUtils.getRawResourceId(LetterHome.this, "apple5")));
                        TraceUtils.firstTraceList.add(new TraceStep('B', TraceUtils.getRawResourceId(LetterHome.this, "b"), TraceUtils.getRawResourceId(LetterHome.this, "b_ball")));
                        TraceUtils.firstTraceList.add(new TraceStep('C', TraceUtils.getRawResourceId(LetterHome.this, "c"), TraceUtils.getRawResourceId(LetterHome.this, "c_cat")));
                        TraceUtils.firstTraceList.add(new TraceStep('D', TraceUtils.getRawResourceId(LetterHome.this, "d"), TraceUtils.getRawResourceId(LetterHome.this, "d_dogg")));
                        TraceUtils.firstTraceList.add(new TraceStep('E', TraceUtils.getRawResourceId(LetterHome.this, "e"), TraceUtils.getRawResourceId(LetterHome.this, "e_elephant")));
                        TraceUtils.firstTraceList.add(new TraceStep('F', TraceUtils.getRawResourceId(LetterHome.this, "f"), TraceUtils.getRawResourceId(LetterHome.this, "f_fish")));
                        TraceUtils.firstTraceList.add(new TraceStep('G', TraceUtils.getRawResourceId(LetterHome.this, "g"), TraceUtils.getRawResourceId(LetterHome.this, "g_goat")));
                        TraceUtils.firstTraceList.add(new TraceStep('H', TraceUtils.getRawResourceId(LetterHome.this, "h"), TraceUtils.getRawResourceId(LetterHome.this, "h_for_horse")));
                        TraceUtils.firstTraceList.add(new TraceStep('I', TraceUtils.getRawResourceId(LetterHome.this, "i"), TraceUtils.getRawResourceId(LetterHome.this, "i_icecream")));
                        TraceUtils.firstTraceList.add(new TraceStep('J', TraceUtils.getRawResourceId(LetterHome.this, "j"), TraceUtils.getRawResourceId(LetterHome.this, "j_juice")));
                        TraceUtils.firstTraceList.add(new TraceStep('K', TraceUtils.getRawResourceId(LetterHome.this, "k"), TraceUtils.getRawResourceId(LetterHome.this, "k_king")));
                        TraceUtils.firstTraceList.add(new TraceStep('L', TraceUtils.getRawResourceId(LetterHome.this, "l"), TraceUtils.getRawResourceId(LetterHome.this, "l_for_lion")));
                        TraceUtils.firstTraceList.add(new TraceStep('M', TraceUtils.getRawResourceId(LetterHome.this, "m"), TraceUtils.getRawResourceId(LetterHome.this, "m_for_monkey")));
                        TraceUtils.firstTraceList.add(new TraceStep('N', TraceUtils.getRawResourceId(LetterHome.this, "n"), TraceUtils.getRawResourceId(LetterHome.this, "n_nest")));
                        TraceUtils.firstTraceList.add(new TraceStep('O', TraceUtils.getRawResourceId(LetterHome.this, "o"), TraceUtils.getRawResourceId(LetterHome.this, "o_orange")));
                        TraceUtils.firstTraceList.add(new TraceStep('P', TraceUtils.getRawResourceId(LetterHome.this, "p"), TraceUtils.getRawResourceId(LetterHome.this, "p_parrot")));
                        TraceUtils.firstTraceList.add(new TraceStep('Q', TraceUtils.getRawResourceId(LetterHome.this, "q"), TraceUtils.getRawResourceId(LetterHome.this, "q_queen")));
                        TraceUtils.firstTraceList.add(new TraceStep('R', TraceUtils.getRawResourceId(LetterHome.this, "r"), TraceUtils.getRawResourceId(LetterHome.this, "r_for_rat")));
                        TraceUtils.firstTraceList.add(new TraceStep('S', TraceUtils.getRawResourceId(LetterHome.this, "s"), TraceUtils.getRawResourceId(LetterHome.this, "s_school")));
                        TraceUtils.firstTraceList.add(new TraceStep('T', TraceUtils.getRawResourceId(LetterHome.this, "t"), TraceUtils.getRawResourceId(LetterHome.this, "t_tiger")));
                        TraceUtils.firstTraceList.add(new TraceStep('U', TraceUtils.getRawResourceId(LetterHome.this, "u"), TraceUtils.getRawResourceId(LetterHome.this, "u_umbrella")));
                        TraceUtils.firstTraceList.add(new TraceStep('V', TraceUtils.getRawResourceId(LetterHome.this, "v"), TraceUtils.getRawResourceId(LetterHome.this, "v_violin")));
                        TraceUtils.firstTraceList.add(new TraceStep('W', TraceUtils.getRawResourceId(LetterHome.this, "w"), TraceUtils.getRawResourceId(LetterHome.this, "w_watch")));
                        TraceUtils.firstTraceList.add(new TraceStep('X', TraceUtils.getRawResourceId(LetterHome.this, "x"), TraceUtils.getRawResourceId(LetterHome.this, "x_xmas")));
                        TraceUtils.firstTraceList.add(new TraceStep('Y', TraceUtils.getRawResourceId(LetterHome.this, "y"), TraceUtils.getRawResourceId(LetterHome.this, "y_yak")));
                        TraceUtils.firstTraceList.add(new TraceStep('Z', TraceUtils.getRawResourceId(LetterHome.this, "z"), TraceUtils.getRawResourceId(LetterHome.this, "z_zebra")));
                    }
                    return null;
                case 1:

                    // Builds the same 26 steps as the capital list, with the same resource names;
                    // only the stored character is lower case, for example 'a' instead of 'A'.
                    if (TraceUtils.secondTraceList == null || TraceUtils.secondTraceList.isEmpty()) {
                        TraceUtils.secondTraceList = new ArrayList<>();
                        TraceUtils.secondTraceList.add(new TraceStep('a', TraceUtils.getRawResourceId(LetterHome.this, "a"), TraceUtils.getRawResourceId(LetterHome.this, "apple5")));
                        TraceUtils.secondTraceList.add(new TraceStep('b', TraceUtils.getRawResourceId(LetterHome.this, "b"), TraceUtils.getRawResourceId(LetterHome.this, "b_ball")));
                        TraceUtils.secondTraceList.add(new TraceStep('c', TraceUtils.getRawResourceId(LetterHome.this, "c"), TraceUtils.getRawResourceId(LetterHome.this, "c_cat")));
                        TraceUtils.secondTraceList.add(new TraceStep('d', TraceUtils.getRawResourceId(LetterHome.this, "d"), TraceUtils.getRawResourceId(LetterHome.this, "d_dogg")));
                        TraceUtils.secondTraceList.add(new TraceStep('e', TraceUtils.getRawResourceId(LetterHome.this, "e"), TraceUtils.getRawResourceId(LetterHome.this, "e_elephant")));
                        TraceUtils.secondTraceList.add(new TraceStep('f', TraceUtils.getRawResourceId(LetterHome.this, "f"), TraceUtils.getRawResourceId(LetterHome.this, "f_fish")));
                        TraceUtils.secondTraceList.add(new TraceStep('g', TraceUtils.getRawResourceId(LetterHome.this, "g"), TraceUtils.getRawResourceId(LetterHome.this, "g_goat")));
                        TraceUtils.secondTraceList.add(new TraceStep('h', TraceUtils.getRawResourceId(LetterHome.this, "h"), TraceUtils.getRawResourceId(LetterHome.this, "h_for_horse")));
                        TraceUtils.secondTraceList.add(new TraceStep('i', TraceUtils.getRawResourceId(LetterHome.this, "i"), TraceUtils.getRawResourceId(LetterHome.this, "i_icecream")));
                        TraceUtils.secondTraceList.add(new TraceStep('j', TraceUtils.getRawResourceId(LetterHome.this, "j"), TraceUtils.getRawResourceId(LetterHome.this, "j_juice")));
                        TraceUtils.secondTraceList.add(new TraceStep('k', TraceUtils.getRawResourceId(LetterHome.this, "k"), TraceUtils.getRawResourceId(LetterHome.this, "k_king")));
                        TraceUtils.secondTraceList.add(new TraceStep('l', TraceUtils.getRawResourceId(LetterHome.this, "l"), TraceUtils.getRawResourceId(LetterHome.this, "l_for_lion")));
                        TraceUtils.secondTraceList.add(new TraceStep('m', TraceUtils.getRawResourceId(LetterHome.this, "m"), TraceUtils.getRawResourceId(LetterHome.this, "m_for_monkey")));
                        TraceUtils.secondTraceList.add(new TraceStep('n', TraceUtils.getRawResourceId(LetterHome.this, "n"), TraceUtils.getRawResourceId(LetterHome.this, "n_nest")));
                        TraceUtils.secondTraceList.add(new TraceStep('o', TraceUtils.getRawResourceId(LetterHome.this, "o"), TraceUtils.getRawResourceId(LetterHome.this, "o_orange")));
                        TraceUtils.secondTraceList.add(new TraceStep('p', TraceUtils.getRawResourceId(LetterHome.this, "p"), TraceUtils.getRawResourceId(LetterHome.this, "p_parrot")));
                        TraceUtils.secondTraceList.add(new TraceStep('q', TraceUtils.getRawResourceId(LetterHome.this, "q"), TraceUtils.getRawResourceId(LetterHome.this, "q_queen")));
                        TraceUtils.secondTraceList.add(new TraceStep('r', TraceUtils.getRawResourceId(LetterHome.this, "r"), TraceUtils.getRawResourceId(LetterHome.this, "r_for_rat")));
                        TraceUtils.secondTraceList.add(new TraceStep('s', TraceUtils.getRawResourceId(LetterHome.this, "s"), TraceUtils.getRawResourceId(LetterHome.this, "s_school")));
                        TraceUtils.secondTraceList.add(new TraceStep('t', TraceUtils.getRawResourceId(LetterHome.this, "t"), TraceUtils.getRawResourceId(LetterHome.this, "t_tiger")));
                        TraceUtils.secondTraceList.add(new TraceStep('u', TraceUtils.getRawResourceId(LetterHome.this, "u"), TraceUtils.getRawResourceId(LetterHome.this, "u_umbrella")));
                        TraceUtils.secondTraceList.add(new TraceStep('v', TraceUtils.getRawResourceId(LetterHome.this, "v"), TraceUtils.getRawResourceId(LetterHome.this, "v_violin")));
                        TraceUtils.secondTraceList.add(new TraceStep('w', TraceUtils.getRawResourceId(LetterHome.this, "w"), TraceUtils.getRawResourceId(LetterHome.this, "w_watch")));
                        TraceUtils.secondTraceList.add(new TraceStep('x', TraceUtils.getRawResourceId(LetterHome.this, "x"), TraceUtils.getRawResourceId(LetterHome.this, "x_xmas")));
                        TraceUtils.secondTraceList.add(new TraceStep('y', TraceUtils.getRawResourceId(LetterHome.this, "y"), TraceUtils.getRawResourceId(LetterHome.this, "y_yak")));
                        TraceUtils.secondTraceList.add(new TraceStep('z', TraceUtils.getRawResourceId(LetterHome.this, "z"), TraceUtils.getRawResourceId(LetterHome.this, "z_zebra")));
                    }
                    return null;
                case 2:
                    // Holds 10 steps, one per digit character. Each step uses a resource name with
                    // a leading underscore and a matching "_count" name, for example "_1" and
                    // "_01_count".
                    if (TraceUtils.thirdTraceList == null || TraceUtils.thirdTraceList.isEmpty()) {
                        TraceUtils.thirdTraceList = new ArrayList<>();
                        TraceUtils.thirdTraceList.add(new TraceStep('1', TraceUtils.getRawResourceId(LetterHome.this, "_1"), TraceUtils.getRawResourceId(LetterHome.this, "_01_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('2', TraceUtils.getRawResourceId(LetterHome.this, "_2"), TraceUtils.getRawResourceId(LetterHome.this, "_02_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('3', TraceUtils.getRawResourceId(LetterHome.this, "_3"), TraceUtils.getRawResourceId(LetterHome.this, "_03_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('4', TraceUtils.getRawResourceId(LetterHome.this, "_4"), TraceUtils.getRawResourceId(LetterHome.this, "_04_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('5', TraceUtils.getRawResourceId(LetterHome.this, "_5"), TraceUtils.getRawResourceId(LetterHome.this, "_05_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('6', TraceUtils.getRawResourceId(LetterHome.this, "_6"), TraceUtils.getRawResourceId(LetterHome.this, "_06_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('7', TraceUtils.getRawResourceId(LetterHome.this, "_7"), TraceUtils.getRawResourceId(LetterHome.this, "_07_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('8', TraceUtils.getRawResourceId(LetterHome.this, "_8"), TraceUtils.getRawResourceId(LetterHome.this, "_08_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('9', TraceUtils.getRawResourceId(LetterHome.this, "_9"), TraceUtils.getRawResourceId(LetterHome.this, "_09_count")));
                        TraceUtils.thirdTraceList.add(new TraceStep('0', TraceUtils.getRawResourceId(LetterHome.this, "_10"), TraceUtils.getRawResourceId(LetterHome.this, "_10_count")));
                    }
                    return null;
                default:
                    // Covers selectedGame still at -1 or any other value outside 0–2: no list is
                    // built, and onPostExecute then opens no activity.
                    return null;
            }
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground returns. The dialog is dismissed first,
            // then the game activity for the same code is chosen.
            progressDialog.dismiss();
            Intent intent = null;
            // Uses the same codes as doInBackground: 0 opens LetterGameActivity, 1 opens
            // SmallLetterGameActivity and 2 opens NumberLetterGameActivity.
            switch (game) {
                case 0:
                    intent = new Intent(LetterHome.this, LetterGameActivity.class);
                    break;
                case 1:
                    intent = new Intent(LetterHome.this, SmallLetterGameActivity.class);
                    break;
                case 2:
                    intent = new Intent(LetterHome.this, NumberLetterGameActivity.class);
                    break;
                default:
                    break;
            }

            // intent stays null only when game is outside 0–2.
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public final void updateSoundIcon() {
        // setContentView must already have run, or findViewById returns null and setImageResource
        // throws.
        soundButton = (ImageView) this.findViewById(R.id.sound);
        // Uses the same default of true as SoundEvent, so an unset preference shows the on icon,
        // which matches the value the first toggle flips from.
        if (prefs.prefs.getBoolean("ThirdModuleSound", true)) {
            soundButton.setImageResource(R.drawable.on_sound_trace);
        } else {
            soundButton.setImageResource(R.drawable.off_sound_trace);
        }
    }

    /**
     * selectedGame must be set before the task is made, because the task keeps it for both
     * doInBackground and onPostExecute. A new task object is made on each tap.
     */
    public void one(View view) {
        // The new task's game field reads this value when the task is constructed on the next
        // line.
        selectedGame = 0;
        // Any exception from creating or starting the task is printed and swallowed, so the tap
        // then does nothing further.
        try {
            new LoadLettersTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void three(View view) {
        selectedGame = 2; // Numbers game
        try {
            new LoadLettersTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as one, but code 1 selects the lower-case list and SmallLetterGameActivity.
     */
    public void two(View view) {
        selectedGame = 1; // Small Letter game
        try {
            new LoadLettersTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
