// Stand-in for AppCompat's AppCompatDelegate: hands the support calls of an activity or dialog to the platform window.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {

    // null for a dialog's delegate
    final Activity activity;
    final Window window;

    AppCompatDelegate(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    // The toolbar becomes the activity's action bar.
    public void setSupportActionBar(Toolbar toolbar) {
        // Sets the platform action bar, where AppCompat wraps the toolbar in its own action bar.
        activity.setActionBar(toolbar);
    }

    public boolean requestWindowFeature(int featureId) {
        return window.requestFeature(featureId);
    }
}
