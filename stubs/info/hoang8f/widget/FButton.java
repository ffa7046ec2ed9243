// Stand-in for hoang8f's FButton: a flat button drawn as a rounded coloured shape (without FButton's shadow).
package info.hoang8f.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FButton extends Button {

    private int buttonColor;
    private int cornerRadius;

    public FButton(Context context) {
        this(context, null);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        refresh();
    }

    // This button draws no shadow, so there is none to turn off.
    public void setShadowEnabled(boolean enabled) {
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        refresh();
    }

    // Rebuilds the background: the button's face in its colour, with rounded corners.
    private void refresh() {
        // No pressed look is built, so the button stays the same when touched, unlike FButton,
        // which moves its face onto its shadow while pressed.
        GradientDrawable face = new GradientDrawable();
        face.setColor(buttonColor);
        face.setCornerRadius(cornerRadius);
        setBackground(face);
    }
}
