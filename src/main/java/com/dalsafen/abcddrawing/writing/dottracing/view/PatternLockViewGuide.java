/*
 * Draws a square grid of faint dots, the guide path as lines with bigger dots on them, and a tip
 * dot moving along the path. A ValueAnimator feeds tipProgress and runs only while the view is
 * attached and the path has two or more dots; each update redraws, and onDraw turns the value into
 * a point between two dots. setPattern replaces the path and restarts the animator. The geometry
 * methods map a dot id to its centre in the same way as PatternLockViewTrace, so both views line
 * up.
 */
package com.dalsafen.abcddrawing.writing.dottracing.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the path of one character on a dotCount x dotCount grid of dots. A tip runs along the
 * path, over and over, to show where the finger should go. It takes no input of its own;
 * PatternLockViewTrace, laid over it, does the tracing.
 */
public class PatternLockViewGuide extends View {

    /**
     * Time the tip takes from one dot of the path to the next.
     */
    public static final long TIP_STEP_DURATION = 500;

    /**
     * Dots per row and per column; the dot ids used in a path must run from 0 to dotCount *
     * dotCount - 1 to fall on the grid.
     */
    public int dotCount = 7;
    public int dotNormalSize;
    public int dotSelectedSize;
    public int pathWidth;
    public boolean inputEnabled = true;
    public int dotColor = Color.parseColor("#40000000");
    public int pathColor = Color.parseColor("#FFB0BEC5");
    public int tipColor = Color.parseColor("#FFFFC107");

    public List<PatternDot> pattern = new ArrayList<>();
    /**
     * Position of the tip: the whole part is the path step, the fraction the way to the next dot.
     */
    public float tipProgress;
    public ValueAnimator tipAnimator;

    public Paint dotPaint;
    public Paint pathPaint;

    public PatternLockViewGuide(Context context) {
        this(context, null);
    }

    public PatternLockViewGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotNormalSize = dp(10);
        dotSelectedSize = dp(14);
        pathWidth = dp(8);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Converts dp to pixels for this display; the cast drops the fraction, so 10 dp at density
     * 2.75 gives 27 and not 27.5.
     */
    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public void setDotNormalSize(int size) {
        this.dotNormalSize = size;
        invalidate();
    }

    public void setDotSelectedSize(int size) {
        this.dotSelectedSize = size;
        invalidate();
    }

    public void setPathWidth(int width) {
        this.pathWidth = width;
        invalidate();
    }

    /**
     * When false, touches pass through to the views below.
     */
    public void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
    }

    /**
     * Shows the dots, in order, that make the letter. Every caller asks for mode 1, the animated
     * tip, which is the only way this view shows a path.
     */
    public void setPattern(int mode, List<PatternDot> dots, char letter) {
        // A copy of the list, so later changes to the caller's list do not move the path under a
        // running animation.
        this.pattern = new ArrayList<>(dots);
        setContentDescription(String.valueOf(letter));
        // Stopping first leaves only one animator writing tipProgress. tipProgress itself is kept
        // from the old path, and the clamp in onDraw allows for that.
        stopTip();
        startTip();
        invalidate();
    }

    public void startTip() {
        // A single dot gives the tip nowhere to go; while the view is detached, onAttachedToWindow
        // starts the tip instead.
        if (pattern.size() < 2 || !isAttachedToWindow()) {
            return;
        }
        // Example: four dots animate from 0 to 3 over 1500 ms and then start over, so at 2.4 the
        // tip is 40% of the way from the third dot to the fourth.
        tipAnimator = ValueAnimator.ofFloat(0f, pattern.size() - 1);
        tipAnimator.setDuration(TIP_STEP_DURATION * (pattern.size() - 1));
        tipAnimator.setInterpolator(new LinearInterpolator());
        tipAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tipAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tipProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        tipAnimator.start();
    }

    public void stopTip() {
        if (tipAnimator != null) {
            tipAnimator.cancel();
            // Clearing the field makes a second stopTip call do nothing.
            tipAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTip();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach keeps the endless animator from redrawing a view that is no longer on
        // screen.
        stopTip();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When enabled, View's own handling decides whether the event is consumed.
        return inputEnabled && super.onTouchEvent(event);
    }

    /**
     * Side of one grid cell. The grid stays square and centred, so letters keep their shape.
     */
    public float cellSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 700 by 500 px with no padding and 7 dots gives cells of 500 / 7 ≈ 71.4 px.
        return Math.min(width, height) / (float) dotCount;
    }

    public float centerX(int id) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cell = cellSize();
        // The grid is centred in the wider direction, and id % dotCount is the column. In the
        // example, id 9 is column 2, so x = (700 - 500) / 2 + 71.4 × 2.5 ≈ 278.6.
        return getPaddingLeft() + (width - cell * dotCount) / 2f + cell * (id % dotCount + 0.5f);
    }

    public float centerY(int id) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = cellSize();
        // id / dotCount is the row, so in the same example id 9 is row 1 and y = 71.4 × 1.5 ≈
        // 107.1.
        return getPaddingTop() + (height - cell * dotCount) / 2f + cell * (id / dotCount + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // dotPaint is shared by the grid, the path dots and the tip, so its colour is set before
        // each use.
        dotPaint.setColor(dotColor);
        for (int id = 0; id < dotCount * dotCount; id++) {
            canvas.drawCircle(centerX(id), centerY(id), dotNormalSize / 2f, dotPaint);
        }
        if (pattern.isEmpty()) {
            return;
        }

        // The lines are drawn before the path dots and the tip last, so each layer covers the one
        // before it.
        pathPaint.setColor(pathColor);
        pathPaint.setStrokeWidth(pathWidth);
        for (int i = 1; i < pattern.size(); i++) {
            int from = pattern.get(i - 1).id;
            int to = pattern.get(i).id;
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), pathPaint);
        }
        dotPaint.setColor(pathColor);
        for (PatternDot dot : pattern) {
            canvas.drawCircle(centerX(dot.id), centerY(dot.id), dotSelectedSize / 2f, dotPaint);
        }

        // The tip sits on the first dot until the animation runs.
        int step = Math.min((int) tipProgress, pattern.size() - 1);
        // The clamp above keeps the index valid when tipProgress is left over from a longer path;
        // from and to are then both the last dot, so any fraction leaves the tip on that dot.
        float fraction = tipProgress - step;
        int from = pattern.get(step).id;
        int to = pattern.get(Math.min(step + 1, pattern.size() - 1)).id;
        float x = centerX(from) + (centerX(to) - centerX(from)) * fraction;
        float y = centerY(from) + (centerY(to) - centerY(from)) * fraction;
        dotPaint.setColor(tipColor);
        // The radius is the full dotSelectedSize, twice that of the path dots, so the tip stands
        // out over them.
        canvas.drawCircle(x, y, dotSelectedSize, dotPaint);
    }

    /**
     * One dot of the grid, numbered row by row from 0 at the top left.
     */
    public static class PatternDot {

        public final int id;

        public PatternDot(int id) {
            this.id = id;
        }

        public static PatternDot of(int id) {
            return new PatternDot(id);
        }
    }
}
