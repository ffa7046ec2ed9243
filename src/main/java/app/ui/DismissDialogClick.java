package app.ui;

import android.view.View;

import com.dalsafen.abcddrawing.MainActivity;

/**
 * Dismisses the dialog given at construction; the ThumbnailContext argument is not stored.
 */
public class DismissDialogClick implements View.OnClickListener {
    public final b.b.c.g_2 dialog;

    public DismissDialogClick(MainActivity.ThumbnailContext ref, b.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
