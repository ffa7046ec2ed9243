/*
 * Gives the portrait selector its own static dialog slot while reusing the same colour array
 * object as AlphabetDialogs.
 */
package app.core.base;

import androidx.appcompat.app.AlertDialog;

/**
 * SwipePortrait's alphabet selector: the colour resource of each letter's button, A to Z, and the
 * selector dialog while it is shown.
 */
public final class PortraitAlphabetDialogs {

    public static final int[] colors = AlphabetDialogs.colors;

    public static AlertDialog dialog;
}
