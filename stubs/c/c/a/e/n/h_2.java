// Stand-in for Material's snackbar action listener: runs the action, then dismisses the snackbar.
package c.c.a.e.n;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class h_2 implements View.OnClickListener {
    public final Snackbar a;
    public final View.OnClickListener b;

    public h_2(Snackbar snackbar, View.OnClickListener listener) {
        a = snackbar;
        b = listener;
    }

    @Override
    public void onClick(View view) {
        b.onClick(view);
        // 1 is the action event
        a.c(1);
    }
}
