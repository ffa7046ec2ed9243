// Stand-in for rtugeek's ColorSeekBar: a horizontal bar shaded through its seed colours; a touch picks the colour under the finger and reports it.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * Fixed at 100 here, while the library's bar lets setMaxPosition change the number of
     * positions.
     */
    private static final int MAX_POSITION = 100;

    private int[] colorSeeds = {0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF, 0xFF000000};
    private int colorBarPosition;
    private OnColorChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float thumbRadius;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    // Loads the bar's colours from an array resource.
    public void setColorSeeds(int arrayRes) {
        colorSeeds = getResources().getIntArray(arrayRes);
        updateShader();
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float barHeight = thumbRadius;
        float centerY = h / 2f;
        bar.set(getPaddingLeft() + thumbRadius, centerY - barHeight / 2,
                w - getPaddingRight() - thumbRadius, centerY + barHeight / 2);
        updateShader();
    }

    private void updateShader() {
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
        float x = bar.left + bar.width() * colorBarPosition / MAX_POSITION;
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, bar.centerY(), thumbRadius, thumbPaint);
        thumbPaint.setColor(getColor());
        canvas.drawCircle(x, bar.centerY(), thumbRadius * 0.7f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
                float fraction = (event.getX() - bar.left) / bar.width();
                colorBarPosition = Math.round(Math.max(0, Math.min(1, fraction)) * MAX_POSITION);
                if (listener != null) {
                    // The alpha position is always 0 in this stub, while the library reports its
                    // alpha bar's position when that bar is shown.
                    listener.onColorChangeListener(colorBarPosition, 0, getColor());
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    // The colour at the thumb, blended between the two seeds on either side of it.
    private int getColor() {
        float scaled = (float) colorBarPosition / MAX_POSITION * (colorSeeds.length - 1);
        int index = Math.min((int) scaled, colorSeeds.length - 2);
        float t = scaled - index;
        int from = colorSeeds[index];
        int to = colorSeeds[index + 1];
        return Color.argb(blend(Color.alpha(from), Color.alpha(to), t), blend(Color.red(from), Color.red(to), t),
                blend(Color.green(from), Color.green(to), t), blend(Color.blue(from), Color.blue(to), t));
    }

    private static int blend(int from, int to, float t) {
        return Math.round(from + (to - from) * t);
    }
}
