// Stand-in for AndroidX RecyclerView's LinearLayoutManager: lays a RecyclerView's items out in one row or column.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;

    // Orientation: HORIZONTAL or RecyclerView.VERTICAL.
    public int mOrientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, unlike LinearLayoutManager.
        this.mOrientation = orientation;
    }

    // Scrolls a horizontal list by dx pixels and returns how far it moved.
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return recyclerView.scrollContent(dx);
    }
}
