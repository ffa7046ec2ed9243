/*
 * Chains animations: when the watched animation ends, it starts the fragment's backwardSwing on
 * both the fragment_firstView and fragment_textview views under root. Start and repeat events do
 * nothing.
 */
package app.ui.pager;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dalsafen.abcddrawing.R;

public final class BackwardSwingListener implements Animation.AnimationListener {
    public final View root;
    public final LetterPageFragment fragment;

    public BackwardSwingListener(View root, LetterPageFragment fragment) {
        this.root = root;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both views are looked up at each end event, so root must still contain both ids. They
        // share one Animation instance and therefore move in step.
        TextView swingText = (TextView) root.findViewById(R.id.fragment_firstView);
        swingText.startAnimation(fragment.backwardSwing);
        TextView swingText2 = (TextView) root.findViewById(R.id.fragment_textview);
        swingText2.startAnimation(fragment.backwardSwing);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
