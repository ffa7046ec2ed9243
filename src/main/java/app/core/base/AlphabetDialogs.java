/*
 * Holds process-wide static state for an alphabet selector: one fixed table of 26 colour resource
 * ids and one dialog slot. Nothing here creates, shows or clears the dialog, so the callers own
 * it.
 */
package app.core.base;

import androidx.appcompat.app.AlertDialog;

import com.dalsafen.abcddrawing.R;

/**
 * SwipeActivity's alphabet selector: the colour resource of each letter's button, A to Z, and the
 * selector dialog while it is shown.
 */
public final class AlphabetDialogs {

    /**
     * Index 0 is A and index 25 is Z. The entries are resource ids to be resolved, not colour
     * values.
     */
    public static final int[] colors = {
            R.color.alphabet_a, R.color.alphabet_b, R.color.alphabet_c, R.color.alphabet_d, R.color.alphabet_e,
            R.color.alphabet_f, R.color.alphabet_g, R.color.alphabet_h, R.color.alphabet_i, R.color.alphabet_j,
            R.color.alphabet_k, R.color.alphabet_l, R.color.alphabet_m, R.color.alphabet_n, R.color.alphabet_o,
            R.color.alphabet_p, R.color.alphabet_q, R.color.alphabet_r, R.color.alphabet_s, R.color.alphabet_t,
            R.color.alphabet_u, R.color.alphabet_v, R.color.alphabet_w, R.color.alphabet_x, R.color.alphabet_y,
            R.color.alphabet_z};

    public static AlertDialog dialog;
}
