/*
 * Draws a teardrop-shaped bubble with a centered text label, sized once in the constructor from a
 * sample string. The width is the sample's text width plus 4dp, never under 36dp, and the height
 * is 1.2 times the width. onMeasure reports that fixed size whatever the parent asks, and
 * setProgress swaps the drawn text and requests a redraw.
 */
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import trace.util.TraceUtils;

public class IndicatorBubble extends View {

    public Paint paint;
    public Context context;
    public Path bubblePath;
    public String text;
    public float textSize;
    public int textColor;
    public int bubbleColor;
    public float bubbleWidth;
    public float bubbleHeight;
    public float textHeight;

    /**
     * sizingText is only measured. The drawn text comes from setProgress, which must run before the
     * first draw.
     */
    public IndicatorBubble(Context context, float textSize, int textColor, int bubbleColor,
            String sizingText) {
        super(context, null, 0);
        this.context = context;
        this.textSize = textSize;
        this.textColor = textColor;
        this.bubbleColor = bubbleColor;
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        // bubble's rect
        Rect textBounds = new Rect();
        paint.getTextBounds(sizingText, 0, sizingText.length(), textBounds);
        bubbleWidth = textBounds.width() + TraceUtils.dpToPx(context, 4);
        final float minWidth = TraceUtils.dpToPx(context, 36);
        if (bubbleWidth < minWidth) bubbleWidth = minWidth;
        textHeight = textBounds.height();
        // bubble's content view
        bubbleHeight = bubbleWidth * 1.2f;
        bubblePath = new Path();
        RectF rectF = new RectF(0, 0, bubbleWidth, bubbleWidth);
        // The arc starts at 135 degrees (lower left) on a width-by-width square and sweeps 270
        // degrees clockwise over the top to 45 degrees. The line then runs to the bottom center
        // point, which lies 0.2 of the width below the square; for a 40px width the tip sits at
        // (20, 48).
        bubblePath.arcTo(rectF, 135, 270);
        bubblePath.lineTo(bubbleWidth / 2, bubbleHeight);
        bubblePath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(bubbleColor);
        canvas.drawPath(bubblePath, paint);
        paint.setColor(textColor);
        // The baseline sits a quarter of the text height below the bubble's middle, so with height
        // 48 and text height 12 it is at 27.
        canvas.drawText(text, bubbleWidth / 2,
                bubbleHeight / 2 + (textHeight / 4),
                paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) bubbleWidth, (int) bubbleHeight);
    }

    public void setProgress(String progress) {
        this.text = progress;
        invalidate();
    }

}
