/*
 * Page-button click handler for SwipeActivity: it casts the stored context to SwipeActivity and
 * jumps to the page number held in the button's tag.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dalsafen.abcddrawing.SwipeActivity;

import info.hoang8f.widget.FButton;

public class SwipeButtonListener implements View.OnClickListener {
    public final FButton button;
    public final int position;
    public final Context context;

    public SwipeButtonListener(Context context, int position, FButton button) {
        this.context = context;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        SwipeActivity swp = (SwipeActivity) context;
        ((Button) v).getText().toString();
        // The tag must be a non-null Integer, because unboxing null or casting another type
        // throws. The context must likewise be a SwipeActivity.
        swp.goToPage((Integer) button.getTag());
    }
}
