/*
 * Compares each touch point with the centre of the next dot of the path. When the point is within
 * 0.45 of a cell, that step counts as traced and the trace moves on. traced is the shared cursor:
 * onTouchEvent feeds it points, touch and reach move it on and start the line and pulse
 * animations, and onDraw draws the steps before it and a hint on the dot it points at. setPattern
 * must be called first, because it resets the cursor and builds one DotState per step.
 */
package com.dalsafen.abcddrawing.writing.dottracing.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.content.ContextCompat;

import com.dalsafen.abcddrawing.R;

import java.util.ArrayList;
import java.util.List;

import trace.anim.TraceAnimatorEnd;
import trace.anim.TraceAnimatorUpdate;
import trace.anim.TraceRedrawTask;
import trace.util.TraceCallback;

/**
 * Takes the finger along the path of one character, on the same grid as PatternLockViewGuide.
 * Only the next dot of the path counts: a touch on any other dot does nothing. Traced dots stay
 * traced when the finger is lifted. When the last dot is reached, the screen (a TraceCallback) is
 * told.
 */
public class PatternLockViewTrace extends View {

    public int dotCount = 7;
    /**
     * Size of a traced dot; it pulses 16 px bigger when reached.
     */
    public int dotSize;
    /**
     * Size of the hint on the dot to touch next.
     */
    public int dotSelectedSize;
    public int pathWidth;
    public boolean inputEnabled = true;
    public int traceColor;
    /**
     * Milliseconds the pulse takes when a dot is reached; pathAnimationDuration is the time the
     * line takes to grow into that dot.
     */
    public int dotAnimationDuration = 190;
    public Interpolator dotAnimationInterpolator = new DecelerateInterpolator();
    public int pathAnimationDuration = 100;

    public List<PatternLockViewGuide.PatternDot> pattern = new ArrayList<>();
    /**
     * One state per step of the path, so a dot that the path passes twice has two.
     */
    public DotState[] states = new DotState[0];
    /**
     * Number of path steps traced so far.
     */
    public int traced;
    /**
     * Set when traced reaches the end of the path; after that, touches are ignored until
     * setPattern starts a new trace.
     */
    public boolean finished;
    /**
     * True while a finger is down, so that onDraw draws the line that follows it.
     */
    public boolean touching;
    /**
     * The last point passed to touch; a newly reached step's line starts from here.
     */
    public float touchX;
    public float touchY;

    public Paint dotPaint;
    public Paint pathPaint;

    public PatternLockViewTrace(Context context) {
        this(context, null);
    }

    public PatternLockViewTrace(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotSize = dp(16);
        dotSelectedSize = dp(24);
        pathWidth = dp(20);
        traceColor = ContextCompat.getColor(context, R.color.trace_color23);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
        invalidate();
    }

    public void setDotNormalSize(int size) {
        // The normal size is the size of a traced dot.
        this.dotSize = size;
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

    public void setInputEnabled(boolean enabled) {
        this.inputEnabled = enabled;
    }

    public void setTraceColor(int color) {
        this.traceColor = color;
        invalidate();
    }

    /**
     * Starts a new trace of the letter along the given dots, in order.
     */
    public void setPattern(List<PatternLockViewGuide.PatternDot> dots, char letter) {
        this.pattern = new ArrayList<>(dots);
        // Fresh states for the new path; slot i always belongs to step i.
        this.states = new DotState[pattern.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = new DotState();
        }
        this.traced = 0;
        this.finished = false;
        setContentDescription(String.valueOf(letter));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views, so nothing is taken when there is no
        // path, the trace is finished or input is off.
        if (!inputEnabled || finished || pattern.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // A fast finger can cross a dot between two events, so the points in between count too.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    touch(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                touch(event.getX(), event.getY());
                invalidate();
                // Consuming ACTION_DOWN is what makes the system send this view the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                // Lifting the finger leaves traced as it is, so the next gesture picks up at the
                // same dot.
                return true;
        }
        // Other actions, such as a second finger going down, are not consumed.
        return false;
    }

    /**
     * Moves the trace on while the finger is on the next dot of the path (more than once when the
     * path stays on the same dot).
     */
    public void touch(float x, float y) {
        touchX = x;
        touchY = y;
        // At 0.45 of a cell, the circles of two neighbouring dots, one cell apart, do not overlap,
        // so one point can only ever reach one dot.
        float radius = cellSize() * 0.45f;
        while (!finished) {
            // While the trace is not finished, traced is below pattern.size(), so this get stays
            // in range; reach sets finished on the last step, which ends the loop. Example: on the
            // path 3, 3, 10 with the finger on dot 3, one call traces the first two steps.
            int id = pattern.get(traced).id;
            if (Math.hypot(x - centerX(id), y - centerY(id)) > radius) {
                return;
            }
            reach();
        }
    }

    /**
     * Marks the next step traced: its line grows from the finger into the dot, and the dot pulses.
     */
    public void reach() {
        // Post-increment: step is the index just reached, and traced now points at the next one.
        int step = traced++;
        DotState state = states[step];
        int id = pattern.get(step).id;
        // The size is set before the pulse starts, so onDraw has a size for this dot right away.
        state.size = dotSize;
        // The first step has no earlier dot, so it gets no line.
        if (step > 0) {
            // The line starts at the finger, so its first frame joins the previous dot to where
            // the touch was and not to this dot's centre.
            state.currentX = touchX;
            state.currentY = touchY;
            ValueAnimator line = ValueAnimator.ofFloat(0f, 1f);
            line.addUpdateListener(new TraceAnimatorUpdate(this, state, touchX, centerX(id), touchY, centerY(id)));
            line.addListener(new TraceAnimatorEnd(this, state));
            line.setInterpolator(dotAnimationInterpolator);
            line.setDuration(pathAnimationDuration);
            // While lineAnimator is set, onDraw ends this step's line at currentX and currentY
            // rather than at the dot's centre.
            state.lineAnimator = line;
            line.start();
        }
        // The pulse grows the dot from dotSize to dotSize + 16 px over dotAnimationDuration.
        animateDot(true, dotSize, dotSize + 16, dotAnimationDuration, dotAnimationInterpolator, state, new TraceRedrawTask(this, state));
        if (traced == pattern.size()) {
            // touching is cleared so that onDraw stops drawing the line to the finger.
            // getContext() must implement TraceCallback, or the cast below throws
            // ClassCastException.
            finished = true;
            touching = false;
            // The view is inflated by its game activity, which is the TraceCallback.
            ((TraceCallback) getContext()).onTraceFinished();
        }
    }

    /**
     * Changes the dot's size from start to end, then runs endAction (may be null). Both callers
     * animate, so animate is always true.
     */
    public void animateDot(boolean animate, float start, float end, long duration, Interpolator interpolator, final DotState state, final Runnable endAction) {
        // Each frame stores the new size in state and redraws; onDraw reads the size from state on
        // every draw.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                state.size = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The null check lets a caller pass no end action.
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Side of one grid cell. The grid stays square and centred, so letters keep their shape.
     */
    public float cellSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // These geometry methods must match those of PatternLockViewGuide, so that the trace lines
        // up with the guide beneath it.
        return Math.min(width, height) / (float) dotCount;
    }

    public float centerX(int id) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cell = cellSize();
        // id % dotCount is the column and id / dotCount the row; with 7 dots, id 16 is row 2,
        // column 2.
        return getPaddingLeft() + (width - cell * dotCount) / 2f + cell * (id % dotCount + 0.5f);
    }

    public float centerY(int id) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = cellSize();
        return getPaddingTop() + (height - cell * dotCount) / 2f + cell * (id / dotCount + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pattern.isEmpty()) {
            return;
        }
        // A faint dot marks where to touch next.
        if (!finished) {
            int next = pattern.get(traced).id;
            dotPaint.setColor(traceColor);
            // setAlpha must follow setColor, which takes its alpha from the colour; 96 of 255 is
            // about 38% opacity.
            dotPaint.setAlpha(96);
            canvas.drawCircle(centerX(next), centerY(next), dotSelectedSize / 2f, dotPaint);
        }

        pathPaint.setColor(traceColor);
        pathPaint.setStrokeWidth(pathWidth);
        // Line i runs from step i - 1 to step i, so the loop starts at 1 and covers only the
        // traced steps.
        for (int i = 1; i < traced; i++) {
            int from = pattern.get(i - 1).id;
            int to = pattern.get(i).id;
            DotState state = states[i];
            float endX = state.lineAnimator != null ? state.currentX : centerX(to);
            float endY = state.lineAnimator != null ? state.currentY : centerY(to);
            canvas.drawLine(centerX(from), centerY(from), endX, endY, pathPaint);
        }
        // The line follows the finger from the last traced dot.
        if (touching && traced > 0 && !finished) {
            int last = pattern.get(traced - 1).id;
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, pathPaint);
        }

        // Setting the colour again undoes the alpha that was lowered for the hint.
        dotPaint.setColor(traceColor);
        // The dots are drawn after the lines so they sit on top of them.
        for (int i = 0; i < traced; i++) {
            int id = pattern.get(i).id;
            canvas.drawCircle(centerX(id), centerY(id), states[i].size / 2f, dotPaint);
        }
    }

    /**
     * The drawn state of one traced step: its dot's size and, while its line grows, the line's end.
     */
    public static class DotState {
        /**
         * Set by reach and then by the pulse animation; onDraw halves it to get the radius.
         */
        public float size;
        public float currentX;
        public float currentY;
        public Animator lineAnimator;
    }
}
