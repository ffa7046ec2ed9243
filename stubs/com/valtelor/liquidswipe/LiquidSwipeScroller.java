// Stand-in for the liquid swipe library's scroller: a Scroller whose scrolls always take its duration.
package com.valtelor.liquidswipe;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class LiquidSwipeScroller extends Scroller {

    // Duration of every scroll, in milliseconds.
    public int duration = 1000;

    public LiquidSwipeScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
