/*
 * Exit callback for an action dialog. It plays bye_music through EffectsPlayer, using the home
 * activity as the context, then finishes that activity and dismisses the dialog last.
 */
package app.ui;

import ui.dialog.action.ActionCallback;
import ui.dialog.action.ActionDialog;

import app.effects.EffectsPlayer;

import com.dalsafen.abcddrawing.HomeActivity;
import com.dalsafen.abcddrawing.R;

public class ExitAction implements ActionCallback {
    public final HomeActivity activity;

    public ExitAction(HomeActivity ref) {
        this.activity = ref;
    }

    @Override
    public void onAction(ActionDialog dialog) {
        EffectsPlayer.playSound(activity, R.raw.bye_music);
        activity.finish();
        dialog.dismiss();
    }
}
