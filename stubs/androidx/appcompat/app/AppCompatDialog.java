// Stand-in for AppCompat's AppCompatDialog: a platform dialog with a delegate for window feature requests.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {

    AppCompatDelegate delegate;

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(null, getWindow());
        }
        return delegate;
    }
}
