// Stand-in for AndroidX RecyclerView's GridLayoutManager: lays a RecyclerView's items out in rows of spanCount cells.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayoutManager extends LinearLayoutManager {

    int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        // A spanCount below 1 is kept here; GridLayoutManager throws IllegalArgumentException.
        this.spanCount = spanCount;
    }

    @Override
    RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    // The layout params of an item in the grid.
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
