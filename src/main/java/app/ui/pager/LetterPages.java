/*
 * Builds the letter pages once, when the class is first loaded, pairing the i-th Lottie resource
 * and word with the i-th pager colour and the i-th letter. Other code reads the shared list, so
 * the pager's page count and order follow it.
 */
package app.ui.pager;

import app.core.base.pager.PagerColors;

import com.dalsafen.abcddrawing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter pages, A to Z: each page's colour, its picture's Lottie raw resource, the letter, a
 * word that starts with it, and the letter's number in the alphabet.
 */
public final class LetterPages {

    public static final class Page {
        public final int color;
        public final int animation;
        public final String letter;
        public final String word;
        public final int number;

        public Page(int color, int animation, String letter, String word, int number) {
            this.color = color;
            this.animation = animation;
            this.letter = letter;
            this.word = word;
            this.number = number;
        }
    }

    /**
     * Filled by the static block below; LetterPagerAdapter indexes it by page position.
     */
    public static final List<Page> pages = new ArrayList<>();

    static {
        int[] animations = {R.raw.apple5, R.raw.b_ball, R.raw.c_cat, R.raw.d_dogg, R.raw.e_elephant,
                R.raw.f_fish, R.raw.g_goat, R.raw.h_for_horse, R.raw.i_icecream, R.raw.j_juice,
                R.raw.k_king, R.raw.l_for_lion, R.raw.m_for_monkey, R.raw.n_nest, R.raw.o_orange,
                R.raw.p_parrot, R.raw.q_queen, R.raw.r_for_rat, R.raw.s_school, R.raw.t_tiger,
                R.raw.u_umbrella, R.raw.v_violin, R.raw.w_watch, R.raw.x_xmas, R.raw.y_yak, R.raw.z_zebra};
        String[] words = {"Apple", "Ball", "Cat", "Dog", "Elephant", "Fish", "Goat", "Horse", "Ice Cream",
                "Juice", "King", "Lion", "Monkey", "Nest", "Orange", "Parrot", "Queen", "Rat", "School",
                "Tiger", "Umbrella", "Violin", "Watch", "Xmas", "Yak", "Zebra"};
        // The loop runs over words, so animations and PagerColors.colors must have at least as
        // many entries as words, or the lookup throws.
        for (int i = 0; i < words.length; i++) {
            // Example: i = 8 gives the letter 'A' + 8 = 'I', the word Ice Cream, the number 9 and
            // colour 8 of PagerColors.colors.
            pages.add(new Page(PagerColors.colors.get(i), animations[i], String.valueOf((char) ('A' + i)), words[i], i + 1));
        }
    }
}
