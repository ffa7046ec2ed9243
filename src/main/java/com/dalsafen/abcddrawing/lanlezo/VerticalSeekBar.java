/*
 * Swaps width and height on the way into the stock SeekBar, so the bar lays itself out along the
 * view's height, and turns the canvas so it is drawn upright. Touches are handled here and not by
 * SeekBar: each down, move and up event sets the progress from the touch's Y, so SeekBar's own
 * horizontal tracking never runs.
 */
package com.dalsafen.abcddrawing.lanlezo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: it is measured and drawn turned by -90 degrees, so its minimum is at
 * the bottom and its maximum at the top, and a drag maps the touch's height to the progress.
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The horizontal bar is laid out along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The stock bar measures as if it were horizontal, with the height spec as its length; the
		// swap below turns the measured size upright.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		// After the rotation, a point x along the bar would sit x above the top edge; shifting by
		// the height puts it at getHeight() - x, so x = 0, the minimum, lands on the bottom edge.
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				trackTouch(event);
				break;
			case MotionEvent.ACTION_MOVE:
				trackTouch(event);
				break;
			case MotionEvent.ACTION_UP:
				trackTouch(event);
				setPressed(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				setPressed(false);
				break;
		}
		// Every event is consumed, so the bar keeps getting the gesture even when the finger
		// slides off it.
		return true;
	}

	// The top of the track is the maximum and the bottom the minimum; turned, the bar's left
	// padding is at the bottom and its right padding at the top. SeekBar clamps the value and
	// tells the listener of the change.
	public void trackTouch(MotionEvent event) {
		int track = getHeight() - getPaddingLeft() - getPaddingRight();
		float fromBottom = getHeight() - event.getY() - getPaddingLeft();
		// Example: height 500, both paddings 20, max 100 and a touch at y = 130 give a track of
		// 460, fromBottom 350 and progress round(100 × 350 / 460) = 76.
		setProgress(Math.round(getMax() * fromBottom / track));
		// Moves the thumb along the turned track.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
