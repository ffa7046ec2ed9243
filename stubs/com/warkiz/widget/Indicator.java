// Stand-in for warkiz's Indicator: the bubble of an IndicatorSeekBar, holding the progress text it shows and where.
package com.warkiz.widget;

public class Indicator {

    final IndicatorSeekBar bar;
    String text = "0";
    float x;

    Indicator(IndicatorSeekBar bar) {
        this.bar = bar;
    }

    // Refreshes the text from the bar's progress.
    public void refreshProgressText() {
        text = String.valueOf(Math.round(bar.progress));
    }
}
