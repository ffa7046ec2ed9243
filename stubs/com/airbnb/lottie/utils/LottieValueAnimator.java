// Stand-in for Lottie's LottieValueAnimator: a real ValueAnimator that tells its own set of listeners.
package com.airbnb.lottie.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LottieValueAnimator extends ValueAnimator {
    /** The listeners told of this animator's start, end, cancel and repeat. */
    public final Set<Animator.AnimatorListener> listeners = new CopyOnWriteArraySet<>();

    public LottieValueAnimator() {
        setFloatValues(0f, 1f);
        // No composition is read, so every animation plays for a second and a half.
        setDuration(1500);
        super.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationStart(LottieValueAnimator.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationEnd(LottieValueAnimator.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationCancel(LottieValueAnimator.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                for (Animator.AnimatorListener listener : listeners) {
                    listener.onAnimationRepeat(LottieValueAnimator.this);
                }
            }
        });
    }
}
