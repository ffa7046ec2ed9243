// Stand-in for AppCompat's AppCompatActivity: a fragment activity whose support action bar is the platform one.
package androidx.appcompat.app;

import b.l.a.e_2;

public class AppCompatActivity extends e_2 {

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
