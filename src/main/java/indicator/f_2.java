package indicator;

/**
 * The seek bar's change listener (IndicatorSeekBar.setOnSeekChangeListener); it declares no method.
 */
public interface f_2 {
}
