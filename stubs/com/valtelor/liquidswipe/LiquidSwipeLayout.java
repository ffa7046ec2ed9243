// Stand-in for the liquid swipe library's page layout: a FrameLayout that shows only the part of itself left of a liquid wave, set by setRevealPercent.
package com.valtelor.liquidswipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiquidSwipeLayout extends FrameLayout {

    private float percent = 100;
    private final Path clip = new Path();

    public LiquidSwipeLayout(Context context) {
        super(context);
    }

    public LiquidSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows percent (0..100) of the page; the rest is cut away by a wave whose bulge grows mid-swipe.
    public void setRevealPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (percent >= 100) {
            super.draw(canvas);
            return;
        }
        float w = getWidth();
        float h = getHeight();
        float edge = w * percent / 100;
        float bulge = w * 0.3f * (float) Math.sin(Math.PI * percent / 100);
        clip.reset();
        clip.moveTo(0, 0);
        clip.lineTo(edge, 0);
        clip.cubicTo(edge, h * 0.3f, edge - bulge, h * 0.35f, edge - bulge, h / 2);
        clip.cubicTo(edge - bulge, h * 0.65f, edge, h * 0.7f, edge, h);
        clip.lineTo(0, h);
        clip.close();
        canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restore();
    }
}
