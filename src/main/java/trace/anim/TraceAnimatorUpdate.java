/*
 * On each frame, moves a dot along the straight line from start to end by the animator's value,
 * then redraws the trace view.
 */
package trace.anim;

import android.animation.ValueAnimator;

import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewTrace;

public class TraceAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {

    public final float startX;
    public final float endX;
    public final float startY;
    public final float endY;
    public final PatternLockViewTrace trace;
    public final PatternLockViewTrace.DotState dot;

    public TraceAnimatorUpdate(PatternLockViewTrace trace, PatternLockViewTrace.DotState dot, float startX, float endX, float startY, float endY) {
        super();
        this.trace = trace;
        this.dot = dot;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        float percent = (float) valueAnimator.getAnimatedValue();
        // Example: start 10, end 30, percent 0.25 gives 10*0.75 + 30*0.25 = 15.
        this.dot.currentX = this.startX * (1 - percent) + this.endX * percent;
        this.dot.currentY = this.startY * (1 - percent) + this.endY * percent;
        this.trace.invalidate();
    }
}
