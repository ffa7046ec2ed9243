/*
 * Action callback that dismisses the ActionDialog passed to it and does nothing else.
 */
package app.ui;

import ui.dialog.action.ActionCallback;
import ui.dialog.action.ActionDialog;

import com.dalsafen.abcddrawing.HomeActivity;

public class DismissAction implements ActionCallback {
    public DismissAction(HomeActivity ref) {

    }

    @Override
    public void onAction(ActionDialog dialog) {
        dialog.dismiss();
    }
}
