// Stand-in for androidx.fragment's FragmentStatePagerAdapter (b.l.a.r): one fragment per page; the ViewPager adds and removes them through the fragment manager.
package b.l.a;

import androidx.fragment.app.Fragment;

public abstract class r {

    public final j mFragmentManager;

    public r(j fm, int behavior) {
        mFragmentManager = fm;
    }

    // getCount()
    public abstract int c();

    // getItem(position): a new fragment for the page.
    public abstract Fragment a(int position);
}
