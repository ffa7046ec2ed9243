// Stand-in for hoang8f's FButton: a flat button drawn as a rounded coloured shape, with a darker bottom edge as its shadow.
package info.hoang8f.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class FButton extends Button {

    private int buttonColor;
    private boolean shadowEnabled = true;
    private int cornerRadius;
    private final int shadowHeight;

    public FButton(Context context) {
        this(context, null);
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        shadowHeight = (int) (4 * density);
        cornerRadius = (int) (8 * density);
        buttonColor = Color.parseColor("#3eadeb");
        refresh();
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        refresh();
    }

    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        refresh();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        refresh();
    }

    // Rebuilds the background: the button's face, over a darker copy a shadow's height lower when the shadow is on.
    private void refresh() {
        GradientDrawable face = shape(buttonColor);
        if (!shadowEnabled) {
            setBackground(face);
            return;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(buttonColor, hsv);
        hsv[2] *= 0.8f;
        GradientDrawable shadow = shape(Color.HSVToColor(Color.alpha(buttonColor), hsv));
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shadow, face});
        layers.setLayerInset(0, 0, shadowHeight, 0, 0);
        layers.setLayerInset(1, 0, 0, 0, shadowHeight);
        setBackground(layers);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
