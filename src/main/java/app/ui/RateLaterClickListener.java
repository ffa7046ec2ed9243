package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.music.home.SoundPrefs;
import app.music.home.RateDialogState;

public class RateLaterClickListener implements View.OnClickListener {
    public final RateDialog dialog;

    public RateLaterClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The time is recorded only when timesShown is 1; otherwise the dialog just closes and
        // RateMeClick stays unchanged.
        if (RateDialogState.timesShown == 1) {
            SoundPrefs prefs = dialog.preferences;
            long now = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.prefs.edit();
            editor.putLong("RateMeClick", now);
            editor.commit();
        }
        dialog.dismiss();
    }
}
