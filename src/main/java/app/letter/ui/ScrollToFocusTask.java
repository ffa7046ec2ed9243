/*
 * Scrolls the h_scroller ScrollView to the activity's selectedView by requesting child focus on
 * it. selectedView is read when run executes, not when the task is built.
 */
package app.letter.ui;

import android.view.View;
import android.widget.ScrollView;

import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.writingmain.LetterGameActivity;

public class ScrollToFocusTask implements Runnable {

    public final LetterGameActivity activity;

    public ScrollToFocusTask(LetterGameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ScrollView scrollContainer = this.activity.findViewById(R.id.h_scroller);
        View focusView = this.activity.selectedView;
        scrollContainer.requestChildFocus(focusView, focusView);
    }
}
