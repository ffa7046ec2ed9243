// Stand-in for Lottie's LottieDrawable: holds the animator that plays the view's animation.
package com.airbnb.lottie;

import com.airbnb.lottie.utils.LottieValueAnimator;

/**
 * Not a Drawable here, unlike Lottie's, so nothing draws it.
 */
public class LottieDrawable {
    public final LottieValueAnimator animator = new LottieValueAnimator();
}
