/*
 * Dismisses the dialog for whichever button index is pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
