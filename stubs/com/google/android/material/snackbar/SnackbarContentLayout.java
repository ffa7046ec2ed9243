// Stand-in for Material's SnackbarContentLayout: the row holding the snackbar's message and its action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    private TextView messageView;
    private Button actionView;

    public SnackbarContentLayout(Context context) {
        super(context);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's Button is the action, its other TextView the message.
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (child instanceof Button) {
                actionView = (Button) child;
            } else if (child instanceof TextView) {
                messageView = (TextView) child;
            }
        }
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }
}
