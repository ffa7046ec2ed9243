/*
 * Dismisses the AboutDialog it holds when the attached view is clicked; AboutDialog attaches it to
 * btnNone.
 */
package app.ui;

import android.view.View;

public class DismissOnClick implements View.OnClickListener {
    public final AboutDialog dialog;

    public DismissOnClick(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
