/*
 * Moves a seek bar's thumb on each animation frame from a start position toward the tick mark at
 * the given index, then refreshes the bar, notifies its listener and redraws.
 */
package indicator;

import android.animation.ValueAnimator;

import com.warkiz.widget.IndicatorSeekBar;

public class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final int index;
    public final float startPosition;
    public final IndicatorSeekBar seekBar;

    public ProgressAnimationListener(IndicatorSeekBar seekBar, float startPosition, int index) {
        this.seekBar = seekBar;
        this.startPosition = startPosition;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The old thumbCenterX is copied to lastThumbCenterX before thumbCenterX is overwritten.
        seekBar.lastThumbCenterX = seekBar.thumbCenterX;
        // The sign of dt picks the direction and the animated value is the distance covered. A
        // start of 300 with the tick at 100 gives dt 200, so v 50 puts the thumb at 250; dt 0
        // takes the else branch and moves right.
        float dt = startPosition - seekBar.tickMarksX[index];
        float v = (float) animation.getAnimatedValue();
        if (dt > 0) seekBar.thumbCenterX = startPosition - v;
        else seekBar.thumbCenterX = startPosition + v;
        seekBar.refreshThumbCenterX(seekBar.thumbCenterX);
        IndicatorSeekBar.notifyListener(seekBar, false);
        if (null != seekBar.indicator && seekBar.indicatorStayAlways) {
            seekBar.indicator.refreshProgressText();
            seekBar.updateIndicatorLocation();
        }
        seekBar.invalidate();
    }

}
