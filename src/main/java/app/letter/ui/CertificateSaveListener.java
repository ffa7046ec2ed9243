/*
 * Handles the save button of a name dialog on the certificate screen. A blank entry marks the
 * field with an error and keeps the dialog open. Any other entry is trimmed, copied into the
 * activity's kidname field and announced with a toast; then pendingAction is set to 0 and
 * saveCertificate is called before the dialog closes.
 */
package app.letter.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalsafen.abcddrawing.R;
import com.dalsafen.abcddrawing.writing.writingmain.CertificateActivity;

public class CertificateSaveListener implements View.OnClickListener {

    public final CertificateActivity activity;
    public final EditText nameField;
    public final AlertDialog dialog;

    public CertificateSaveListener(CertificateActivity activity, EditText nameField, AlertDialog dialog) {
        this.activity = activity;
        this.nameField = nameField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An empty or blank name shows an error and leaves the dialog open.
        if(TextUtils.isEmpty(nameField.getText().toString().trim())) {
            nameField.setError("Field Required!");
        } else {
            if(nameField.getText().length() > 0) {
                ((EditText)activity.findViewById(R.id.kidname)).setText(nameField.getText().toString().trim());
                Toast.makeText(activity, "Certificate is Saving,can be seen on home page of Practice Writing", Toast.LENGTH_LONG).show();
                activity.pendingAction = 0;
                activity.saveCertificate();
            }
            // The dialog closes after any non-blank entry.
            dialog.dismiss();
        }
    }
}
