/*
 * Builds a title-less about dialog from a layout and fills in a fixed version label. It then wires
 * three views: the terms and privacy links each go to their own listener, and btnNone dismisses
 * the dialog through DismissOnClick.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dalsafen.abcddrawing.R;

public class AboutDialog extends androidx.appcompat.app.AlertDialog {

    public Context context;

    public AboutDialog(Context context) {
        super(context, 0);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView lblVersion = findViewById(R.id.txtVersion);
        // No space follows the colon, so the label reads Version:2.0.2.21.
        lblVersion.setText("Version:" + "2.0.2.21");
        findViewById(R.id.txt_term_of_use).setOnClickListener(new TermsClickListener(this));
        findViewById(R.id.txt_privacy_policy).setOnClickListener(new PrivacyClickListener(this));
        findViewById(R.id.btnNone).setOnClickListener(new DismissOnClick(this));
    }
}
