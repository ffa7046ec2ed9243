/*
 * Builds the whole dialog in code, in the constructor: a white rounded vertical card holding an
 * optional looping animation, a bold title, a grey message and a row of buttons, and then it sizes
 * the window. addButton adds each button with equal weight and wires it to a DialogButtonListener
 * that is given the button's index and this dialog. Nothing is built later, so everything shown
 * must be passed to the constructor.
 */
package ui.dialog.action;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.DialogButtonListener;

/**
 * The app's confirm / instruction dialog: an optional Lottie animation, a title, a message and one
 * or two buttons. A null second button text leaves that button out; each button runs its callback
 * through DialogButtonListener, and the callback decides when the dialog closes.
 */
public class ActionDialog extends Dialog {

    /**
     * Callbacks for buttons 0, 1 and 2, public so anything holding the dialog can reach them.
     */
    public ActionCallback firstButtonCallback;
    public ActionCallback secondButtonCallback;
    public ActionCallback thirdButtonCallback;

    /**
     * The type (3 for a confirmation, 5 for an instruction with its own animation) only names the
     * kind; what is shown follows from the other arguments. No caller has a third button, so its
     * text and colour are not used. The first two colours fill the buttons in order and the fourth
     * is the first button's text colour; the two after them and the last argument are not used.
     * An empty asset name shows no animation.
     */
    public ActionDialog(Context context, Integer type, String title, String message,
                        String firstText, String secondText, String thirdText,
                        ActionCallback firstCallback, ActionCallback secondCallback, ActionCallback thirdCallback,
                        Integer firstColor, Integer secondColor, Integer thirdColor, Integer firstTextColor,
                        Integer unused1, Integer unused2, String lottieAsset, String unused3) {
        super(context);
        this.firstButtonCallback = firstCallback;
        this.secondButtonCallback = secondCallback;
        this.thirdButtonCallback = thirdCallback;

        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, truncated: at density 2.0 this gives 40 px of card padding. The message
        // gets half of it (20 px) above and all of it below.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(16 * density);
        root.setBackground(background);

        // lottieAsset must not be null, since isEmpty() is called on it. An empty name skips the
        // animation view entirely, so the title becomes the card's first child.
        if (!lottieAsset.isEmpty()) {
            LottieAnimationView animationView = new LottieAnimationView(context);
            int size = (int) (120 * density);
            root.addView(animationView, new LinearLayout.LayoutParams(size, size));
            animationView.setAnimation(lottieAsset);
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            animationView.playAnimation();
        }

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, padding);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Both colour arguments are unboxed here, so firstColor and secondColor must be non-null
        // even when their text is null and addButton skips the button. A null firstTextColor falls
        // back to white; the second button's text is always dark grey.
        addButton(buttons, 0, firstText, firstColor, firstTextColor != null ? firstTextColor : Color.WHITE, density);
        addButton(buttons, 1, secondText, secondColor, Color.DKGRAY, density);

        setContentView(root);
        Window window = getWindow();
        // Only the rounded card shows, at most of the screen's width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0.85 of the screen width, truncated: a 1080 px wide screen gives a 918 px window; the
        // height wraps the card.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds nothing when text is null, so a single button fills the row alone. Width 0 with weight
     * 1 splits the row equally between the buttons that are added.
     */
    private void addButton(LinearLayout row, int which, String text, int color, int textColor, float density) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(textColor);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(8 * density);
        // The border width is the density truncated to an int, e.g. 2 px at density 2.0 and 0 px
        // below density 1.0.
        shape.setStroke((int) density, Color.LTGRAY);
        button.setBackground(shape);
        // The index follows the constructor's button order, not the place in the row: with the
        // first text null, the lone button still passes 1.
        button.setOnClickListener(new DialogButtonListener(which, this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        int margin = (int) (4 * density);
        params.setMargins(margin, 0, margin, 0);
        row.addView(button, params);
    }
}
