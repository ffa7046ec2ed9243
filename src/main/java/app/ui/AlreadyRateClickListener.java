/*
 * Handles the already-rated button of RateDialog. It stores the current epoch milliseconds under
 * AlreadyRateClick in the dialog's shared SoundPrefs, then dismisses the dialog.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.music.home.SoundPrefs;

public class AlreadyRateClickListener implements View.OnClickListener {
    public final RateDialog dialog;

    public AlreadyRateClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPrefs prefs = dialog.preferences;
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.prefs.edit();
        editor.putLong("AlreadyRateClick", now);
        // commit writes synchronously, so the value is saved before the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
