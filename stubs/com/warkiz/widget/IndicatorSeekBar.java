// Stand-in for warkiz's IndicatorSeekBar: a seek bar from 0 to 100 whose thumb follows the finger, with a bubble over the thumb showing the progress while it is dragged.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    // Thumb centre x before the last move, and now.
    public float lastThumbCenterX;
    public float thumbCenterX;
    // x of each tick mark; this bar has none.
    public float[] tickMarksX = new float[0];
    // The progress bubble over the thumb, and whether it stays shown when the bar is not touched.
    public Indicator indicator;
    public boolean indicatorStayAlways;

    /**
     * Always runs from 0 to 100 here, while the library's bar lets setMin and setMax change that
     * range.
     */
    float progress;
    boolean touching;
    OnSeekChangeListener listener;
    final float thumbRadius;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        indicator = new Indicator(this);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    // Moves the thumb to x, kept on the track, and sets the progress from it.
    public void refreshThumbCenterX(float x) {
        float start = trackStart();
        float length = Math.max(1, trackEnd() - start);
        thumbCenterX = Math.max(start, Math.min(start + length, x));
        progress = (thumbCenterX - start) / length * 100;
    }

    // Reports the progress to the listener; OnSeekChangeListener declares no callback, so there is nothing to tell it.
    public static void notifyListener(IndicatorSeekBar bar, boolean fromUser) {
    }

    // Keeps the bubble over the thumb.
    public void updateIndicatorLocation() {
        indicator.x = thumbCenterX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + paint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        refreshThumbCenterX(trackStart() + (trackEnd() - trackStart()) * progress / 100);
        indicator.refreshProgressText();
        updateIndicatorLocation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastThumbCenterX = thumbCenterX;
                refreshThumbCenterX(event.getX());
                indicator.refreshProgressText();
                updateIndicatorLocation();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() - getPaddingBottom() - thumbRadius;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.parseColor("#D7D7D7"));
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, paint);
        paint.setColor(Color.parseColor("#FF4081"));
        canvas.drawLine(trackStart(), centerY, thumbCenterX, centerY, paint);
        canvas.drawCircle(thumbCenterX, centerY, thumbRadius, paint);
        if (touching || indicatorStayAlways) {
            float bubbleY = centerY - thumbRadius * 2;
            canvas.drawCircle(indicator.x, bubbleY, thumbRadius * 1.2f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(indicator.text, indicator.x, bubbleY + paint.getTextSize() / 3, paint);
        }
    }
}
