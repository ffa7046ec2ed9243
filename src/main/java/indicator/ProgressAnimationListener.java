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
        // The old D is copied to p before D is overwritten.
        seekBar.p = seekBar.D;
        float dt = startPosition - seekBar.J[index];
        float v = (float) animation.getAnimatedValue();
        // If startPosition is above J[index], the animated value is subtracted, otherwise added,
        // so D moves from startPosition toward J[index].
        if (dt > 0) seekBar.D = startPosition - v;
        else seekBar.D = startPosition + v;
        seekBar.u(seekBar.D);
        IndicatorSeekBar.a(seekBar, false);
        if (null != seekBar.a0 && seekBar.d0) {
            seekBar.a0.c();
            seekBar.v();
        }
        seekBar.invalidate();
    }

}
