/*
 * Scrolls the activity's h_scroller ScrollView so that the activity's currently selected view is
 * brought on screen, reading both at run time rather than when constructed.
 */
package app.letter.ui;

import android.view.View;
import android.widget.ScrollView;

import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.writingmain.SmallLetterGameActivity;

public class LetterScrollRunnable implements Runnable {


    public final SmallLetterGameActivity activity;

    public LetterScrollRunnable(SmallLetterGameActivity smallLetterGameActivity) {
        activity = smallLetterGameActivity;
    }

    @Override
    public void run() {
        ScrollView mainScrollView = (ScrollView) activity.findViewById(R.id.h_scroller);
        View v = activity.selectedView;
        // Passing the selected view as both child and focused view makes the ScrollView scroll to
        // show it.
        mainScrollView.requestChildFocus(v, v);
    }
}
