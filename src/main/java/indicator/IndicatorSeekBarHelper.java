/*
 * Keeps no state; its constructor takes a seek bar and runs no code.
 */
package indicator;

import com.warkiz.widget.IndicatorSeekBar;

public class IndicatorSeekBarHelper {

    public IndicatorSeekBarHelper(IndicatorSeekBar seekBar) {
    }

}
