package app.ui;

import c.e.a.a;
import c.e.a.b_2;

import app.effects.EffectsPlayer;

import com.dalsafen.abcddrawing.HomeActivity;
import com.dalsafen.abcddrawing.R;

public class ExitAction implements a {
    public final HomeActivity activity;

    public ExitAction(HomeActivity ref) {
        this.activity = ref;
    }

    @Override
    public void a(b_2 dialog) {
        EffectsPlayer.playSound(activity, R.raw.bye_music);
        // finish() only schedules teardown, so the dialog is still dismissed afterwards.
        activity.finish();
        dialog.dismiss();
    }
}
