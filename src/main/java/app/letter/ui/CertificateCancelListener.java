/*
 * Dialog button listener for the certificate screen whose constructor ignores its argument and
 * whose onClick runs no code.
 */
package app.letter.ui;

import android.content.DialogInterface;

import com.dalsafen.abcddrawing.writing.writingmain.CertificateActivity;

public class CertificateCancelListener implements DialogInterface.OnClickListener {


    public CertificateCancelListener(CertificateActivity certificateActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
