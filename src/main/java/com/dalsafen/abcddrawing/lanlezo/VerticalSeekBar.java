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

	public OnSeekBarChangeListener listener;

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		// Kept to report the start and end of a drag; progress changes reach it through SeekBar.
		this.listener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The horizontal bar is laid out along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (listener != null) {
					listener.onStartTrackingTouch(this);
				}
				setPressed(true);
				trackTouch(event);
				break;
			case MotionEvent.ACTION_MOVE:
				trackTouch(event);
				break;
			case MotionEvent.ACTION_UP:
				trackTouch(event);
				setPressed(false);
				if (listener != null) {
					listener.onStopTrackingTouch(this);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				setPressed(false);
				if (listener != null) {
					listener.onStopTrackingTouch(this);
				}
				break;
		}
		return true;
	}

	// The top of the track is the maximum and the bottom the minimum; turned, the bar's left
	// padding is at the bottom and its right padding at the top. SeekBar clamps the value and
	// tells the listener of the change.
	public void trackTouch(MotionEvent event) {
		int track = getHeight() - getPaddingLeft() - getPaddingRight();
		float fromBottom = getHeight() - event.getY() - getPaddingLeft();
		int range = getMax() - getMin();
		setProgress(getMin() + Math.round(range * fromBottom / Math.max(track, 1)));
		// Moves the thumb along the turned track.
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
