/*
 * Shows one letter page. onCreate reads the page's colour, Lottie animation, letter and word from
 * the fragment's arguments into fields. onCreateView then paints the background, loops the
 * animation back and forth and sets both texts, using fallbacks for any value left null. Two
 * rotate animations, kept in fields, are started on both texts and given listeners, so the texts
 * rock from side to side.
 */
package app.ui.pager;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsafen.abcddrawing.R;

public final class LetterPageFragment extends Fragment {

    /**
     * Boxed, so that null can mean no arguments were given; onCreateView then falls back to red
     * and the first page's animation.
     */
    public Integer backgroundColor;
    public Integer animationRes;
    public String letter;
    public String word;
    public RotateAnimation backwardSwing, forwardSwing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.mArguments;
        // Bundle.getInt returns 0 for a missing key, so when arguments exist, color and animation
        // are never null; the fallbacks below apply only with no arguments.
        if (args != null) {
            // These keys must match the ones LetterPagerAdapter.getItem puts into the bundle, or
            // the values read here are 0 or null.
            this.backgroundColor = args.getInt("param1");
            this.animationRes = args.getInt("param2");
            this.letter = args.getString("param3");
            this.word = args.getString("param4");
            args.getInt("param5");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_dummy, container, false);

        Integer value = this.backgroundColor;
        int color = value != null ? value : Color.RED;
        root.setBackgroundColor(color);


        LottieAnimationView lottieAnimationView = (LottieAnimationView) root.findViewById(R.id.lottieAnimationView);

        value = this.animationRes;
        // The fallback is the same animation as the first page, A, in LetterPages.
        int animation = value != null ? value : R.raw.apple5;
        lottieAnimationView.setAnimation(animation);
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) root.findViewById(R.id.lottieAnimationView);
        // -1 repeats the animation indefinitely.
        lottieAnimationView2.setRepeatCount(ValueAnimator.INFINITE);

        LottieAnimationView lottieAnimationView3 = (LottieAnimationView) root.findViewById(R.id.lottieAnimationView);
        // With REVERSE, each repeat plays the animation backwards, so it goes forth and back
        // without jumping to the first frame.
        lottieAnimationView3.setRepeatMode(ValueAnimator.REVERSE);
        ((LottieAnimationView) root.findViewById(R.id.lottieAnimationView)).playAnimation();

        String text;
        TextView textView = (TextView) root.findViewById(R.id.fragment_textview);

        // getString returns null for a missing key, so each text falls back to the placeholder on
        // its own.
        text = this.letter;
        if (text == null) {
            text = "Hello fellow developer!";
        }
        textView.setText(text);

        // The same variable now points at the second text view, which gets the word; the first one
        // got the letter.
        textView = (TextView) root.findViewById(R.id.fragment_firstView);

        text = this.word;
        if (text == null) {
            text = "Hello fellow developer!";
        }
        textView.setText(text);


        // The two rotations form a loop in which each one's end starts the other. The texts rock
        // between -10 and +10 degrees, one second per half-swing and two per full cycle.
        backwardSwing = new RotateAnimation(
                10, -10, // fromDegree, toDegree
                Animation.RELATIVE_TO_SELF, 0.5f, // pivotXType, pivotXValue
                Animation.RELATIVE_TO_SELF, 0.5f // pivotYType, pivotYValue
        );
        backwardSwing.setDuration(1000);
        // Linear, so the angle changes at an even rate with no slowing at either end.
        backwardSwing.setInterpolator(new LinearInterpolator());

        forwardSwing = new RotateAnimation(
                -10, 10,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        forwardSwing.setDuration(1000);
        forwardSwing.setInterpolator(new LinearInterpolator());

        // The view is not attached yet, so neither text animates before the listeners further down
        // are set, and the first end of forwardSwing is still caught.
        TextView swingText = (TextView) root.findViewById(R.id.fragment_firstView);
        // Both text views share one Animation instance, so they swing in step.
        swingText.startAnimation(forwardSwing);
        TextView swingText2 = (TextView) root.findViewById(R.id.fragment_textview);
        swingText2.startAnimation(forwardSwing);


        // forwardSwing ends by starting backwardSwing through BackwardSwingListener, and
        // backwardSwing ends by starting forwardSwing.
        forwardSwing.setAnimationListener(new BackwardSwingListener(root, this));
        backwardSwing.setAnimationListener(new ForwardSwingListener(root, this));

        return root;
    }

}
