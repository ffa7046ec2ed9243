/*
 * Shows a non-cancelable rate prompt with a transparent window background. A stored
 * IsRateFirstTime flag chooses the buttons. On the first showing, the flag is written false and
 * the already-rated button is left as the layout defines it. On later showings, that button is
 * made visible and wired. Rate-later and rate are wired every time.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.music.home.SoundPrefs;

import com.dalsafen.abcddrawing.R;

public class RateDialog extends androidx.appcompat.app.AlertDialog {

    public SoundPrefs preferences;
    public Context context;

    public RateDialog(Context context) {
        super(context, 0);
        this.context = context;
        // Built once per dialog and shared with every button listener through this public field.
        preferences = new SoundPrefs(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close the dialog, so it closes only through a
        // button listener.
        setCancelable(false);
        // The default of true makes a missing key count as the first showing.
        if (!preferences.prefs.getBoolean("IsRateFirstTime", true)) {
            TextView btnAlreadyRate = findViewById(R.id.btnAlreadyRate);
            btnAlreadyRate.setVisibility(View.VISIBLE);
            btnAlreadyRate.setOnClickListener(new AlreadyRateClickListener(this));
        } else {
            SharedPreferences.Editor editor = preferences.prefs.edit();
            editor.putBoolean("IsRateFirstTime", false);
            editor.commit();
        }
        findViewById(R.id.btnRatelater).setOnClickListener(new RateLaterClickListener(this));
        findViewById(R.id.btnRate).setOnClickListener(new RateClickListener(this));
    }
}
