// Stand-in for AndroidX RecyclerView's RecyclerView: a scrolling list or grid that makes one view holder per adapter item and lays them out through its layout manager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public static final int VERTICAL = 1;

    LayoutManager layout;
    Adapter adapter;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final Recycler recycler = new Recycler();
    final State state = new State();
    // How far the content is scrolled along the layout's orientation, and how long it is.
    int offset;
    int contentLength;
    float lastTouch;
    boolean dragging;
    final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // A null layout manager throws NullPointerException here; RecyclerView accepts null.
        layout = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public void setAdapter(Adapter newAdapter) {
        // A null adapter throws NullPointerException here; RecyclerView accepts null to clear the
        // list.
        adapter = newAdapter;
        adapter.recyclerView = this;
        bindAll();
    }

    // Makes a holder for each new item and binds every item to its holder (the item count never shrinks here).
    void bindAll() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                // Every item gets a view up front, always with view type 0; RecyclerView creates
                // views only for visible items and asks getItemViewType.
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
    }

    boolean vertical() {
        // Only LinearLayoutManager and its subclasses work here; any other layout manager throws
        // ClassCastException.
        return ((LinearLayoutManager) layout).mOrientation == VERTICAL;
    }

    int spans() {
        return layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a layout manager this throws NullPointerException; RecyclerView falls back to a
        // default measure.
        boolean vertical = vertical();
        int spans = spans();
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int cell = (MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int main = 0;
        int cross = 0;
        int row = 0;
        int rowCross = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginsH = lp.leftMargin + lp.rightMargin;
            int marginsV = lp.topMargin + lp.bottomMargin;
            // In a grid each child gets its span's share of the cross size; in a list the list's own.
            int childCross = spans > 1 ? MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY) : crossSpec;
            int childCrossPadding = spans > 1 ? 0 : crossPadding;
            if (vertical) {
                child.measure(getChildMeasureSpec(childCross, childCrossPadding + marginsH, lp.width),
                        getChildMeasureSpec(mainSpec, marginsV, lp.height));
                row = Math.max(row, child.getMeasuredHeight() + marginsV);
                rowCross += spans > 1 ? cell : child.getMeasuredWidth() + marginsH;
            } else {
                child.measure(getChildMeasureSpec(mainSpec, marginsH, lp.width),
                        getChildMeasureSpec(childCross, childCrossPadding + marginsV, lp.height));
                row = Math.max(row, child.getMeasuredWidth() + marginsH);
                rowCross += spans > 1 ? cell : child.getMeasuredHeight() + marginsV;
            }
            if (i % spans == spans - 1 || i == count - 1) {
                main += row;
                cross = Math.max(cross, rowCross);
                row = 0;
                rowCross = 0;
            }
        }
        contentLength = main;
        if (vertical) {
            setMeasuredDimension(resolveSize(cross + crossPadding, widthMeasureSpec),
                    resolveSize(main + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(main + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(cross + crossPadding, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layout.mWidth = r - l;
        offset = Math.max(0, Math.min(offset, maxOffset()));
        boolean vertical = vertical();
        int spans = spans();
        int cell = vertical ? (getWidth() - getPaddingLeft() - getPaddingRight()) / spans
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / spans;
        int count = getChildCount();
        int rows = (count + spans - 1) / spans;
        // Rows start after the padding, less the scroll offset.
        int[] rowStart = new int[rows + 1];
        rowStart[0] = (vertical ? getPaddingTop() : getPaddingLeft()) - offset;
        for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
            int extent = 0;
            for (int i = rowIndex * spans; i < Math.min(count, rowIndex * spans + spans); i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                extent = Math.max(extent, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                        : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            rowStart[rowIndex + 1] = rowStart[rowIndex] + extent;
        }
        // Items run left to right and top to bottom whatever the layout direction;
        // LinearLayoutManager mirrors a horizontal list in right-to-left layouts.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int rowIndex = i / spans;
            int crossStart = (i % spans) * cell;
            int left;
            int top;
            if (vertical) {
                left = getPaddingLeft() + crossStart + lp.leftMargin;
                top = rowStart[rowIndex] + lp.topMargin;
            } else {
                left = rowStart[rowIndex] + lp.leftMargin;
                top = getPaddingTop() + crossStart + lp.topMargin;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    int maxOffset() {
        int visible = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentLength - visible);
    }

    // Moves the children by up to delta pixels along the orientation; returns how far they moved.
    int scrollContent(int delta) {
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int moved = target - offset;
        offset = target;
        for (int i = 0; i < getChildCount(); i++) {
            if (vertical()) {
                getChildAt(i).offsetTopAndBottom(-moved);
            } else {
                getChildAt(i).offsetLeftAndRight(-moved);
            }
        }
        invalidate();
        return moved;
    }

    void scrollAlong(int delta) {
        if (layout instanceof LinearLayoutManager && !vertical()) {
            ((LinearLayoutManager) layout).scrollHorizontallyBy(delta, recycler, state);
        } else {
            scrollContent(delta);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float position = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(position - lastTouch) > touchSlop) {
                    dragging = true;
                    lastTouch = position;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float position = vertical() ? ev.getY() : ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = position;
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollAlong((int) (lastTouch - position));
                lastTouch = position;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No fling follows the drag here, unlike RecyclerView.
                dragging = false;
                return true;
        }
        return false;
    }

    // The items are inflated with this list as their parent, so they get its layout manager's params.
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Without a layout manager this throws NullPointerException; RecyclerView throws
        // IllegalStateException.
        return layout.generateLayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    // The list's data: makes and fills the item views.
    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        // Rebinds every item now, so each row shows its data at once.
        public final void notifyDataSetChanged() {
            // Before setAdapter this throws NullPointerException; RecyclerView's adapter then just
            // has no observers.
            recyclerView.bindAll();
        }
    }

    // One item's view and the position it is bound to.
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    // Places the items; mWidth is the list's width.
    public abstract static class LayoutManager {
        public int mWidth;
        RecyclerView recyclerView;

        LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new LayoutParams(c, attrs);
        }

        // Number of item views.
        public int getChildCount() {
            return recyclerView.getChildCount();
        }

        // The item view at index i.
        public View getChildAt(int i) {
            return recyclerView.getChildAt(i);
        }

        // Left and right edges of an item view within the list.
        public int getDecoratedLeft(View child) {
            // Item decoration insets are not counted here, unlike RecyclerView.
            return child.getLeft();
        }

        public int getDecoratedRight(View child) {
            return child.getRight();
        }
    }

    // The recycler and state handed to a layout manager's scroll; this list keeps every holder, so they carry nothing.
    public static class Recycler {
    }

    public static class State {
    }
}
