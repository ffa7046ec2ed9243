// Stand-in for Material's Snackbar: a bar at the bottom of its parent, shown and dismissed by the queue SnackbarManager.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


public class Snackbar {
    /**
     * The theme attribute naming the Material snackbar layout. No theme here has one, so it asks
     * for none and the compat layout is used.
     */
    public static final int[] SNACKBAR_BUTTON_STYLE_ATTRS = {0};

    private final ViewGroup parent;
    /** The bar: the content is its only child. */
    public final FrameLayout view;
    /** -2 until dismissed, -1 short, 0 long, else milliseconds. */
    public int duration;
    /** Whether the bar has an action. */
    public boolean hasAction;

    /** How the queue shows and dismisses this bar. */
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            if (view.getParent() == null) {
                parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            SnackbarManager.getInstance().onShown(this);
        }

        @Override
        public void dismiss(int event) {
            // The bar leaves at once and no BaseCallback is told, whereas Material's bar animates
            // out first and then notifies its callbacks.
            parent.removeView(view);
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    /** contentCallback would animate the content in and out; this bar shows and hides at once. */
    public Snackbar(ViewGroup parent, View content, SnackbarContentLayout contentCallback) {
        this.parent = parent;
        view = new FrameLayout(parent.getContext());
        view.setBackgroundColor(Color.parseColor("#323232"));
        view.addView(content);
    }

    /** Asks the queue to dismiss this bar with the event (1 action, 2 timeout, 3 manual, 4 replaced). */
    public void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }

    public int getDuration() {
        return duration;
    }
}
