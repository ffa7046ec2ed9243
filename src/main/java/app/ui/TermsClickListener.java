/*
 * Turns a click on the terms link into an ACTION_VIEW intent for the URL in the terms_url string
 * resource. It is started from the dialog's context, so the system picks the app that opens the
 * page.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalsafen.abcddrawing.R;

/**
 * Opens the terms of use page in the browser; AboutDialog attaches it to its terms of use link.
 */
public class TermsClickListener implements View.OnClickListener {
    public final AboutDialog dialog;

    public TermsClickListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the dialog on each click, so the listener holds nothing but the
        // dialog.
        Context context = dialog.context;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.terms_url))));
    }
}
