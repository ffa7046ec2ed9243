// Stand-in for AppCompat's AppCompatActivity: a fragment activity whose support action bar is the platform one.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this, getWindow());
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
