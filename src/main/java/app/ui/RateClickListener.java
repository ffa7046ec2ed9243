/*
 * Handles the rate button. It stores the current time under RateMeClick and opens this package's
 * store page, first through a market: URI, then through an http store URL if no activity handles
 * that. The rate dialog is dismissed afterwards.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.music.home.SoundPrefs;

public class RateClickListener implements View.OnClickListener {
    public final RateDialog dialog;

    public RateClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundPrefs prefs = dialog.preferences;
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.prefs.edit();
        editor.putLong("RateMeClick", now);
        // commit is synchronous, so the timestamp is saved before another app comes to the front.
        editor.commit();
        Context context = dialog.context;
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a separate task. The fallback intent carries none of these
        // flags.
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            context.getPackageName())
            ));
        }
        dialog.dismiss();
    }
}
