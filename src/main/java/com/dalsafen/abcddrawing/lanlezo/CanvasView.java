/*
 * Lets the user draw freehand strokes. Touch events build the current stroke in a Path, and onDraw
 * paints that Path over an off-screen bitmap. Lifting the finger draws the stroke into the bitmap
 * through its Canvas. The bitmap and canvas exist only once onSizeChanged has run.
 */
package com.dalsafen.abcddrawing.lanlezo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.StyleIds;

public class CanvasView extends View {

	/**
	 * Holds every finished stroke. A blank bitmap replaces it whenever the view size changes, so
	 * earlier strokes are lost then.
	 */
	public Bitmap bitmap;
	public Canvas canvas;
	public Path path;
	public Paint bitmapPaint;
	public Paint paint;
	public float touchX;
	public float touchY;

	public CanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme()
				.obtainStyledAttributes(attrs, StyleIds.firstIds, 0, 0);
		path = new Path();
		bitmapPaint = new Paint(Paint.DITHER_FLAG);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(0xFFFF0000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(9);
		// Theme attributes override the red, 9-pixel defaults above. Indexes 0 and 1 follow the
		// order of StyleIds.firstIds, and an absent attribute keeps the default.
		paint.setColor(a.getColor(0, 0xFFFF0000));
		paint.setStrokeWidth(a.getColor(1, 9));
		a.recycle();
	}

	public Bitmap getBitmap() {
		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache();
		// Copies the drawing cache, which holds both the finished strokes and any stroke still in
		// progress, before the cache is turned off.
		Bitmap bmp = Bitmap.createBitmap(this.getDrawingCache());
		this.setDrawingCacheEnabled(false);
		return bmp;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		canvas.drawPath(path, paint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.reset();
			path.moveTo(x, y);
			touchX = x;
			touchY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(x - touchX);
			float dy = Math.abs(y - touchY);
			// Moves under 4 pixels on both axes are skipped. Each kept point adds a curve that
			// uses the previous point as control and ends midway to the new one: (10,10) then
			// (20,10) adds quadTo(10,10,15,10).
			if (dx >= 4 || dy >= 4) {
				path.quadTo(touchX, touchY, (x + touchX) / 2, (y + touchY) / 2);
				touchX = x;
				touchY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(touchX, touchY);
			// The stroke is drawn into the bitmap before the Path is reset, so it stays visible
			// afterwards.
			canvas.drawPath(path, paint);
			path.reset();
			break;
		default:
			return true;
		}
		invalidate();
		return true;
	}

}
