package app.ui.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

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

    // The page's fragment, with the arguments DummyFragment reads in C
    @Override
    public Fragment a(int position) {
        DummyPages.Page page = DummyPages.pages.get(position);
        Bundle args = new Bundle();
        args.putInt("param1", page.color);
        args.putInt("param2", page.animation);
        args.putString("param3", page.letter);
        args.putString("param4", page.word);
        args.putInt("param5", page.number);
        DummyFragment fragment = new DummyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
