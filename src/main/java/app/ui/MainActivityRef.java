package app.ui;

import indicator.f_2;

import com.dalsafen.abcddrawing.MainActivity;

/**
 * Holds the MainActivity it was built with and declares nothing else.
 */
public class MainActivityRef implements f_2 {
    public final MainActivity activity;

    public MainActivityRef(MainActivity activity) {
        this.activity = activity;
    }
}
