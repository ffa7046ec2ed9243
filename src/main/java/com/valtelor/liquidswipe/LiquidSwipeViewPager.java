package com.valtelor.liquidswipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public final class LiquidSwipeViewPager extends ViewPager {

    public LiquidSwipeViewPager(Context context, AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs);
        // install the page transformer with reverse drawing order and repopulate if none was set before
        LiquidPageTransformer transformer = new LiquidPageTransformer();
        // Read before mPageTransformer is overwritten below, so populate(mCurItem) runs only when mPageTransformer was null beforehand.
        boolean needsPopulate = mPageTransformer == null;
        mPageTransformer = transformer;

        setChildrenDrawingOrderEnabled(true);
        mPageTransformerLayerType = 2;
        mDrawingOrder = 2;

        if (needsPopulate) {
            populate(mCurItem);
        }

        // Duration falls back to 1000 when there are no attributes or index 0 is unset.
        TypedArray styled = attrs != null ? context.obtainStyledAttributes(attrs, R.styleable.LiquidSwipeViewPager, 0, 0) : null;
        setDuration(styled != null ? styled.getInt(0, 1000) : 1000);
        if (styled != null) {
            styled.recycle();
        }
    }

    public final void setDuration(int duration) throws IllegalAccessException, NoSuchFieldException {
        // replace the pager's scroller to control the swipe duration
        Field mScroller = ViewPager.class.getDeclaredField("w");
        // setAccessible lets set() write the declared field past Java access checks; a missing
        // field throws NoSuchFieldException out of the constructor.
        mScroller.setAccessible(true);

        LiquidSwipeScroller scroller = new LiquidSwipeScroller(getContext(), new DecelerateInterpolator());
        scroller.duration = duration;
        mScroller.set(this, scroller);
    }

    public static final class LiquidPageTransformer implements ViewPager.PageTransformer {
        @Override public void transformPage(View page, float position) {
            if (page instanceof LiquidSwipeLayout) {
                if (position < -1) {
                    ((LiquidSwipeLayout) page).setRevealPercent(0.0f);
                } else if (position < 0) {
                    // For position -0.25 the page gets setRevealPercent(75); the value drops to 0 at -1. The
                    // translation cancels the offset, e.g. width 1080 at -0.5 gives translationX
                    // 540.
                    page.setTranslationX(-(page.getWidth() * position));
                    ((LiquidSwipeLayout) page).setRevealPercent(100.0f - Math.abs(position * 100));
                } else if (position <= 1) {
                    ((LiquidSwipeLayout) page).setRevealPercent(100.0f);
                    page.setTranslationX(-(page.getWidth() * position));
                }
            }
        }
    }
}
