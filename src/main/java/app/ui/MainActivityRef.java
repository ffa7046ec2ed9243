/*
 * Seek-change listener that keeps the MainActivity it was built with in a public final field; it
 * declares no methods of its own.
 */
package app.ui;

import com.dalsafen.abcddrawing.MainActivity;
import com.warkiz.widget.OnSeekChangeListener;

public class MainActivityRef implements OnSeekChangeListener {
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
