/*
 * Click listener that dismisses the AlertDialog given at construction; only that dialog reference
 * is stored.
 */
package app.ui;

import android.view.View;

import com.dalsafen.abcddrawing.MainActivity;

public class DismissDialogClick implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogClick(MainActivity.ThumbnailContext ref, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
