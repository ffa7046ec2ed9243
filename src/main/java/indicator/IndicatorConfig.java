/*
 * Holds default colors, typeface and sizes for the indicator seek bar; the constructor replaces
 * the zero size defaults with pixel values for the current screen density.
 */
package indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import trace.util.TraceUtils;

public class IndicatorConfig {
    public int thumbColor = Color.parseColor("#FF4081");
    public int textColor = Color.parseColor("#FFFFFF");
    public int textSize = 0;
    public int horizontalPadding = 0;
    public int trackColor = Color.parseColor("#D7D7D7");
    public int verticalPadding = 0;
    public int tickColor = Color.parseColor("#FF4081");
    public int progressColor = Color.parseColor("#FF4081");
    public int bubbleHeight = 0;
    public int stickColor = Color.parseColor("#FF4081");
    public int secondaryColor = Color.parseColor("#FF4081");
    public int tickTextSize = 0;
    public int indicatorMargin = 0;
    public Typeface typeface = Typeface.DEFAULT;
    public int indicatorTextColor = Color.parseColor("#FF4081");

    public IndicatorConfig(Context context) {
        // Text sizes are sp values turned into pixels and rounded half up: with scaledDensity 2.0,
        // 14 * 2 + 0.5 = 28.5 gives 28, and the tick size 13 gives 26.
        textSize = (int) ((14 * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
        horizontalPadding = TraceUtils.dpToPx(context, 2);
        verticalPadding = TraceUtils.dpToPx(context, 2);
        indicatorMargin = TraceUtils.dpToPx(context, 10);
        tickTextSize = (int) ((13 * context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
        bubbleHeight = TraceUtils.dpToPx(context, 14);
    }
}
