// Stand-in for androidx.fragment's FragmentStatePagerAdapter: one fragment per page; the ViewPager adds and removes them through the fragment manager.
package androidx.fragment.app;

public abstract class FragmentStatePagerAdapter {

    public final FragmentManager mFragmentManager;

    public FragmentStatePagerAdapter(FragmentManager fm, int behavior) {
        // behavior is ignored here, unlike FragmentStatePagerAdapter.
        mFragmentManager = fm;
    }

    public abstract int getCount();

    // A new fragment for the page.
    public abstract Fragment getItem(int position);
}
