/*
 * Brings the activity's selected view into focus within its scroll view, wrapped as a Runnable for
 * deferred execution.
 */
package app.letter.ui;

import android.view.View;
import android.widget.ScrollView;

import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.writingmain.NumberLetterGameActivity;

public class ScrollFocusRunnable implements Runnable {
    public final NumberLetterGameActivity activity;

    public ScrollFocusRunnable(NumberLetterGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScrollView scrollView = activity.findViewById(R.id.h_scroller);
        // Read when run rather than at construction, so the latest selection is used.
        View selected = activity.selectedView;
        scrollView.requestChildFocus(selected, selected);
    }
}
