// Stand-in for Material's snackbar action listener: runs the action, then dismisses the snackbar.
package com.google.android.material.snackbar;

import android.view.View;

public class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;
    public final View.OnClickListener listener;

    public SnackbarActionListener(Snackbar snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        // 1 is the action event
        snackbar.dispatchDismiss(1);
    }
}
