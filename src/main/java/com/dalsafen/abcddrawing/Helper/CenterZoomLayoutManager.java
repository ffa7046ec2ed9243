package com.dalsafen.abcddrawing.Helper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    protected CenterZoomLayoutManager() {
        super(LinearLayoutManager.HORIZONTAL, false);
    }

    // Shrinks each child by up to a quarter the farther it is from the horizontal center.
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any other orientation scrolls nothing and leaves child scales as they were.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            final float midpoint = mWidth / 2.f;
            final float d0 = 0.5f * midpoint;
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
                // d is capped at d0, so scale stays between 1 and 0.75. For example, d = d0 / 2
                // gives 1 - 0.25 * 0.5 = 0.875.
                float d = Math.min(d0, Math.abs(midpoint - childMidpoint));
                float scale = -0.25f * (d - 0.f) / (d0 - 0.f) + 1;
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}
