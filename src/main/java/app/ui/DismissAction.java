package app.ui;

import c.e.a.a;
import c.e.a.b_2;

import com.dalsafen.abcddrawing.HomeActivity;

/**
 * Only dismisses the given dialog; the HomeActivity argument is not stored.
 */
public class DismissAction implements a {
    public DismissAction(HomeActivity ref) {

    }

    @Override
    public void a(b_2 dialog) {
        dialog.dismiss();
    }
}
