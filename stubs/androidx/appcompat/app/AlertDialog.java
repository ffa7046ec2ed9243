// Stand-in for AppCompat's AlertDialog: the platform alert dialog, and a Builder that makes one of this class.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        final Context context;
        CharSequence title;
        CharSequence message;
        View view;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            message = context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog create() {
            // Builds a plain platform alert dialog with theme 0, unlike AppCompat, whose Builder
            // resolves an AppCompat alert theme and layout.
            AlertDialog dialog = new AlertDialog(context, 0);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setView(view);
            // A button without text is not shown.
            dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
