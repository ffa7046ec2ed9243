/*
 * When the animation ends, clears the dot's lineAnimator field; the trace view passed to the
 * constructor is not stored.
 */
package trace.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewTrace;

public class TraceAnimatorEnd extends AnimatorListenerAdapter {

    public final PatternLockViewTrace.DotState dot;

    public TraceAnimatorEnd(PatternLockViewTrace trace, PatternLockViewTrace.DotState dot) {
        super();
        this.dot = dot;
    }

    public void onAnimationEnd(Animator animator) {
        this.dot.lineAnimator = null;
    }
}
