package app.ui.pager;

import b.l.a.j;
import b.l.a.r;

public final class DummyPagerAdapter extends r {

    // Page count
    @Override
    public int c() {
        // The count follows the size of DummyPages.pages on every call.
        return DummyPages.pages.size();
    }

    public DummyPagerAdapter(j fm) {
        super(fm, 1);
    }
}
