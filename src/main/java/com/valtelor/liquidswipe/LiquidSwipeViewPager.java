package com.valtelor.liquidswipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import c.d.a.b.b_2;
import c.d.a.d.a;

import java.lang.reflect.Field;

public final class LiquidSwipeViewPager extends ViewPager {

    public LiquidSwipeViewPager(Context context, AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs);
        // install the page transformer with reverse drawing order and repopulate if none was set before
        LiquidPageTransformer transformer = new LiquidPageTransformer();
        // Read before k0 is overwritten below, so r(s) runs only when k0 was null beforehand.
        boolean needsPopulate = k0 == null;
        k0 = transformer;

        setChildrenDrawingOrderEnabled(true);
        m0 = 2;
        l0 = 2;

        if (needsPopulate) {
            r(s);
        }

        // Duration falls back to 1000 when there are no attributes or index 0 is unset.
        TypedArray styled = attrs != null ? context.obtainStyledAttributes(attrs, c.d.a.a.a, 0, 0) : null;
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

        a scroller = new a(getContext(), new DecelerateInterpolator());
        scroller.a = duration;
        mScroller.set(this, scroller);
    }

    public static final class LiquidPageTransformer implements ViewPager.j {
        @Override public void a(View page, float position) {
            if (page instanceof b_2) {
                if (position < -1) {
                    ((b_2) page).a(0.0f);
                } else if (position < 0) {
                    // For position -0.25 the page gets a(75); the value drops to 0 at -1. The
                    // translation cancels the offset, e.g. width 1080 at -0.5 gives translationX
                    // 540.
                    page.setTranslationX(-(page.getWidth() * position));
                    ((b_2) page).a(100.0f - Math.abs(position * 100));
                } else if (position <= 1) {
                    ((b_2) page).a(100.0f);
                    page.setTranslationX(-(page.getWidth() * position));
                }
            }
        }
    }
}
