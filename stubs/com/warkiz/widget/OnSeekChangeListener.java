// Stand-in for warkiz's OnSeekChangeListener: the seek bar's change listener (IndicatorSeekBar.setOnSeekChangeListener); the code calls none of its methods, so it declares none.
package com.warkiz.widget;

/**
 * Warkiz's listener declares onSeeking, onStartTrackingTouch and onStopTrackingTouch.
 */
public interface OnSeekChangeListener {
}
