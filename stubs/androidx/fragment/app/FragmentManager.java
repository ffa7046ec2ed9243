// Stand-in for androidx.fragment's FragmentManager: finds the fragments of an activity.
package androidx.fragment.app;

public abstract class FragmentManager {

    public abstract Fragment findFragmentByTag(String tag);
}
