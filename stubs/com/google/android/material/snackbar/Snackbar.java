// Stand-in for Material's Snackbar: a bar at the bottom of its parent, shown and dismissed by the queue c.c.a.e.n.i.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import c.c.a.e.n.i;

public class Snackbar {
    /**
     * The theme attribute naming the Material snackbar layout. No theme here has one, so it asks
     * for none and the compat layout is used.
     */
    public static final int[] j = {0};

    private final ViewGroup parent;
    /** The bar: the content is its only child. */
    public final FrameLayout e;
    /** -2 until dismissed, -1 short, 0 long, else milliseconds. */
    public int g;
    /** Whether the bar has an action. */
    public boolean l;

    /** How the queue shows and dismisses this bar. */
    public final i.b_2 i_2 = new i.b_2() {
        @Override
        public void show() {
            if (e.getParent() == null) {
                parent.addView(e, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            i.b().onShown(this);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(e);
            i.b().onDismissed(this);
        }
    };

    /** contentCallback would animate the content in and out; this bar shows and hides at once. */
    public Snackbar(ViewGroup parent, View content, SnackbarContentLayout contentCallback) {
        this.parent = parent;
        e = new FrameLayout(parent.getContext());
        e.setBackgroundColor(Color.parseColor("#323232"));
        e.addView(content);
    }

    /** Asks the queue to dismiss this bar with the event (1 action, 2 timeout, 3 manual, 4 replaced). */
    public void c(int event) {
        i.b().dismiss(i_2, event);
    }

    public int h() {
        return g;
    }
}
