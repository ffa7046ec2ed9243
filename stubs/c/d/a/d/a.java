// Stand-in for the liquid swipe library's scroller: a Scroller whose scrolls always take the duration in field a.
package c.d.a.d;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class a extends Scroller {

    // Duration of every scroll, in milliseconds.
    public int a = 1000;

    public a(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, a);
    }
}
