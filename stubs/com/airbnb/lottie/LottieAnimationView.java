// Stand-in for Lottie's LottieAnimationView: an ImageView that renders nothing but runs its animation's animator.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public final LottieDrawable lottieDrawable = new LottieDrawable();
    /** The animation, as set by setAnimation: a raw resource or an asset name. */
    public int animationResId;
    public String animationAsset;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the animation to play next. */
    public void setAnimation(int rawRes) {
        // Only the resource is stored; nothing is loaded or parsed, unlike Lottie, which loads the
        // composition here.
        animationResId = rawRes;
    }

    /** Sets the animation to play next, by its asset name. */
    public void setAnimation(String assetName) {
        animationAsset = assetName;
    }

    /** -1 repeats without end. */
    public void setRepeatCount(int count) {
        lottieDrawable.animator.setRepeatCount(count);
    }

    /** 1 restarts each repeat, 2 plays it back in reverse. */
    public void setRepeatMode(int mode) {
        lottieDrawable.animator.setRepeatMode(mode);
    }

    /** Plays the animation from its start. */
    public void playAnimation() {
        lottieDrawable.animator.start();
    }

    /** Pauses the animation where it is. */
    public void pauseAnimation() {
        lottieDrawable.animator.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off the window the animation stops where it is (no view here is put back on a window).
        lottieDrawable.animator.pause();
        super.onDetachedFromWindow();
    }
}
