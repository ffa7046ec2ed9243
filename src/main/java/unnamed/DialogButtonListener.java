/*
 * Routes a click on one of an ActionDialog's three buttons to the matching callback, chosen by an
 * index fixed at construction; the callback receives the dialog itself.
 */
package unnamed;

import android.view.View;

import ui.dialog.action.ActionCallback;
import ui.dialog.action.ActionDialog;

/**
 * Click listener shared by the dialog's buttons; {@code which} selects the callback to notify.
 */
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Index 0, 1 or 2 selects the first, second or third button callback.
     */
    public final int which;
    /**
     * Cast to ActionDialog on every click, so it must be one.
     */
    public final Object target;

    public DialogButtonListener(final int which, final Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // For example, which 1 reads secondButtonCallback and passes the dialog to it.
        switch (this.which) {
            default: {
                // Throwing null raises a NullPointerException for any index other than 0, 1 or 2.
                throw null;
            }
            case 1: {
                final ActionDialog actionDialog = (ActionDialog)this.target;
                final ActionCallback secondButtonCallback = actionDialog.secondButtonCallback;
                // The field is read at click time, so a callback assigned later still fires; when
                // it is null, the click does nothing.
                if (secondButtonCallback != null) {
                    secondButtonCallback.onAction(actionDialog);
                    return;
                }
                break;
            }
            case 2: {
                final ActionDialog actionDialog2 = (ActionDialog)this.target;
                final ActionCallback thirdButtonCallback = actionDialog2.thirdButtonCallback;
                if (thirdButtonCallback != null) {
                    thirdButtonCallback.onAction(actionDialog2);
                    return;
                }
                break;
            }
            case 0: {
                final ActionDialog actionDialog3 = (ActionDialog)this.target;
                final ActionCallback firstButtonCallback = actionDialog3.firstButtonCallback;
                if (firstButtonCallback != null) {
                    firstButtonCallback.onAction(actionDialog3);
                    return;
                }
                break;
            }
        }
    }
}
