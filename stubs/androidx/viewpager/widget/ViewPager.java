// Stand-in for AndroidX's ViewPager: shows its adapter's fragments side by side, one page per screen, swiped or set page by page, and reports page changes to its listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {

    // Told of page scrolls and selections; the scroll state is 0 idle, 1 dragged, 2 settling.
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    // Moves each page by its position relative to the shown one, -1 left .. 1 right.
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    static final int IDLE = 0;
    static final int DRAGGING = 1;
    static final int SETTLING = 2;

    // The page transformer, the drawing order (2 draws the later pages first) and the pages' layer type while they move.
    public PageTransformer mPageTransformer;
    public int mDrawingOrder;
    public int mPageTransformerLayerType;
    // The current page.
    public int mCurItem;

    private Scroller w;
    FragmentStatePagerAdapter adapter;
    // The loaded pages: the current one and its neighbours.
    final TreeMap<Integer, Fragment> pages = new TreeMap<>();
    final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    int scrollState = IDLE;
    boolean laidOut;
    boolean dragging;
    float downX;
    float downY;
    float lastX;
    VelocityTracker velocityTracker;
    final int touchSlop;
    final int minFlingVelocity;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        w = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    // The pages' fragments go into this pager's own view (by its id).
    public void setAdapter(FragmentStatePagerAdapter newAdapter) {
        adapter = newAdapter;
        populate(mCurItem);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    // Shows the page, sliding to it once the pager has been laid out.
    public void setCurrentItem(int item) {
        // The item is not clamped to the adapter's range here, unlike AndroidX, which clamps it to
        // 0..count-1 and does nothing while there is no adapter or it is empty.
        select(item);
        if (getWidth() > 0) {
            settle(item);
        } else {
            requestLayout();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    // Loads the fragments of the page and its neighbours into the pager and drops the others.
    public void populate(int item) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        BackStackRecord transaction = null;
        Iterator<Map.Entry<Integer, Fragment>> loaded = pages.entrySet().iterator();
        while (loaded.hasNext()) {
            Map.Entry<Integer, Fragment> page = loaded.next();
            if (Math.abs(page.getKey() - item) > 1) {
                if (transaction == null) {
                    transaction = new BackStackRecord(manager());
                }
                // Fragments that leave the range are removed without saving their state, and a
                // page that comes back gets a new fragment from getItem, whereas AndroidX's
                // FragmentStatePagerAdapter saves each destroyed fragment's state and restores it.
                transaction.remove(page.getValue());
                loaded.remove();
            }
        }
        for (int position = Math.max(0, item - 1); position <= Math.min(count - 1, item + 1); position++) {
            if (!pages.containsKey(position)) {
                if (transaction == null) {
                    transaction = new BackStackRecord(manager());
                }
                Fragment fragment = adapter.getItem(position);
                pages.put(position, fragment);
                transaction.doAddOp(getId(), fragment, null, 1);
            }
        }
        if (transaction != null) {
            transaction.commitNow();
        }
        requestLayout();
    }

    // The fragment manager that the adapter was made with.
    FragmentManagerImpl manager() {
        return (FragmentManagerImpl) adapter.mFragmentManager;
    }

    // Makes item the current page and tells the listeners when it changed.
    void select(int item) {
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate(item);
        if (changed) {
            for (OnPageChangeListener listener : listeners) {
                listener.onPageSelected(item);
            }
        }
    }

    void settle(int item) {
        int dx = item * getWidth() - getScrollX();
        if (dx == 0) {
            setScrollState(IDLE);
            return;
        }
        setScrollState(SETTLING);
        // The slide takes the Scroller's fixed default duration, unlike AndroidX, which scales it
        // with distance and fling speed.
        w.startScroll(getScrollX(), 0, dx, 0);
        removeCallbacks(settleStep);
        postOnAnimation(settleStep);
    }

    // One frame of the slide to the page: moves by the scroller, until it ends or a drag stops it.
    final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (!w.computeScrollOffset()) {
                return;
            }
            scrollTo(w.getCurrX(), w.getCurrY());
            if (w.isFinished()) {
                setScrollState(IDLE);
            } else {
                postOnAnimation(this);
            }
        }
    };

    void setScrollState(int state) {
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setLayerType(state != IDLE ? mPageTransformerLayerType : View.LAYER_TYPE_NONE, null);
        }
        for (OnPageChangeListener listener : listeners) {
            listener.onPageScrollStateChanged(state);
        }
    }

    // The page position of a child view, or -1 when it shows no loaded page.
    int positionOf(View child) {
        for (Map.Entry<Integer, Fragment> page : pages.entrySet()) {
            if (page.getValue().mView == child) {
                return page.getKey();
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int position = Math.max(0, positionOf(child));
            child.layout(position * width, 0, position * width + width, b - t);
        }
        if (scrollState == IDLE) {
            int x = getScrollX();
            scrollTo(mCurItem * width, 0);
            // The first layout reports the shown page to the listeners, also when it needed no scroll.
            if (!laidOut && x == getScrollX()) {
                pageScrolled(x);
            }
        }
        laidOut = true;
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pageScrolled(l);
    }

    // Tells the listeners the page and offset at scroll position l.
    void pageScrolled(int l) {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        int position = Math.floorDiv(l, width);
        int offsetPixels = l - position * width;
        for (OnPageChangeListener listener : listeners) {
            listener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
        }
        transformPages();
    }

    void transformPages() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // transformPage is called with no null check here, unlike AndroidX, which transforms
            // pages only when a transformer is set.
            mPageTransformer.transformPage(child, (float) (child.getLeft() - getScrollX()) / getWidth());
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        ArrayList<Integer> order = new ArrayList<>();
        for (int index = 0; index < childCount; index++) {
            order.add(index);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer first, Integer second) {
                return Integer.compare(positionOf(getChildAt(first)), positionOf(getChildAt(second)));
            }
        });
        return order.get(mDrawingOrder == 2 ? childCount - 1 - drawingPosition : drawingPosition);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!w.isFinished()) {
                    w.abortAnimation();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A drag starts here once horizontal travel passes the slop and the vertical
                // travel, whereas AndroidX wants more than twice the vertical travel and first
                // lets scrollable children take the gesture.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    lastX = ev.getX();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    void startDrag() {
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    lastX = ev.getX();
                    startDrag();
                }
                if (dragging) {
                    // The drag reaches only the loaded neighbours.
                    int width = getWidth();
                    int min = Math.max(0, mCurItem - 1) * width;
                    int max = Math.min(adapter.getCount() - 1, mCurItem + 1) * width;
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(min, Math.min(max, x)), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && getWidth() > 0) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int page = Math.floorDiv(getScrollX(), getWidth());
                    float offset = (float) (getScrollX() - page * getWidth()) / getWidth();
                    int target;
                    if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        target = mCurItem;
                    } else if (Math.abs(velocity) > minFlingVelocity) {
                        target = velocity < 0 ? page + 1 : page;
                    } else {
                        // A slow release settles on whichever page covers more than half the
                        // screen, whereas AndroidX rounds at 0.4 or 0.6 by drag direction and also
                        // needs a minimum fling distance before it counts a fling.
                        target = offset > 0.5f ? page + 1 : page;
                    }
                    target = Math.max(0, Math.min(adapter.getCount() - 1, target));
                    select(target);
                    settle(target);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return false;
    }
}
