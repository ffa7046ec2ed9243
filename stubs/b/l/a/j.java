// Stand-in for androidx.fragment's FragmentManager (b.l.a.j): finds the fragments of an activity.
package b.l.a;

import androidx.fragment.app.Fragment;

public abstract class j {

    public abstract Fragment findFragmentByTag(String tag);
}
