/*
 * Runnable that calls the view's animateDot for one dot with sizes dotSize + 16 and dotSize and
 * the view's duration and interpolator.
 */
package trace.anim;

import com.dalsafen.abcddrawing.writing.dottracing.view.PatternLockViewTrace;

public class TraceRedrawTask implements Runnable {

    public final PatternLockViewTrace trace;
    public final PatternLockViewTrace.DotState dot;

    public TraceRedrawTask(PatternLockViewTrace trace, PatternLockViewTrace.DotState dot) {
        super();
        this.trace = trace;
        this.dot = dot;
    }

    public void run() {
        PatternLockViewTrace trace = this.trace;
        // These view fields are read when the task runs, not when it is built.
        trace.animateDot(true, trace.dotSize + 16, trace.dotSize, trace.dotAnimationDuration, trace.dotAnimationInterpolator, this.dot, null);
    }
}
