package app.ui.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import b.l.a.j;
import b.l.a.r;

public final class LetterPagerAdapter extends r {

    // Page count
    @Override
    public int c() {
        // The count follows the size of LetterPages.pages on every call.
        return LetterPages.pages.size();
    }

    public LetterPagerAdapter(j fm) {
        super(fm, 1);
    }

    // The page's fragment, with the arguments LetterPageFragment reads in C
    @Override
    public Fragment a(int position) {
        LetterPages.Page page = LetterPages.pages.get(position);
        Bundle args = new Bundle();
        args.putInt("param1", page.color);
        args.putInt("param2", page.animation);
        args.putString("param3", page.letter);
        args.putString("param4", page.word);
        args.putInt("param5", page.number);
        LetterPageFragment fragment = new LetterPageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
