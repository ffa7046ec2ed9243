// Stand-in for the liquid swipe library's styleable: LiquidSwipeViewPager's one attribute, its swipe duration, read from android:duration.
package com.valtelor.liquidswipe;

public final class R {

    public static final class styleable {
        public static final int[] LiquidSwipeViewPager = {android.R.attr.duration};
    }
}
