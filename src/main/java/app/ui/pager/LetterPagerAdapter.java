/*
 * Feeds the pager one LetterPageFragment for each entry of LetterPages.pages. Each page's fields
 * are packed into the argument bundle that the fragment reads back in onCreate.
 */
package app.ui.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class LetterPagerAdapter extends FragmentStatePagerAdapter {

    // Page count
    @Override
    public int getCount() {
        // The count follows the size of LetterPages.pages on every call.
        return LetterPages.pages.size();
    }

    public LetterPagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    // The page's fragment, with the arguments LetterPageFragment reads in onCreate
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1; any other value makes List.get throw
        // IndexOutOfBoundsException.
        LetterPages.Page page = LetterPages.pages.get(position);
        Bundle args = new Bundle();
        args.putInt("param1", page.color);
        args.putInt("param2", page.animation);
        args.putString("param3", page.letter);
        args.putString("param4", page.word);
        args.putInt("param5", page.number);
        // A new fragment is built on every call; FragmentStatePagerAdapter calls getItem only for
        // a page it does not already hold, and it saves and restores the pages' state.
        LetterPageFragment fragment = new LetterPageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
