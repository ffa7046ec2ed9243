/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package app.lanlezo.ui;

import android.view.View;

import com.dalsafen.abcddrawing.lanlezo.HomePageActivity;

import androidx.appcompat.app.AlertDialog;

public class DismissOnClick implements View.OnClickListener {

	public final AlertDialog dialog;

	public DismissOnClick(HomePageActivity homePageActivity, AlertDialog shareDialog) {
		this.dialog = shareDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
