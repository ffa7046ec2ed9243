// Stand-in for the liquid swipe library's styleable: LiquidSwipeViewPager's one attribute, its swipe duration, read from android:duration.
package c.d.a;

public final class a {

    public static final int[] a = {android.R.attr.duration};
}
