package app.lanlezo.ui;

import android.view.View;

import com.dalsafen.abcddrawing.lanlezo.HomePageActivity;

import b.b.c.g_2;

/**
 * Closes the given dialog on any click of the view it is attached to.
 */
public class DismissOnClick implements View.OnClickListener {

	public final g_2 dialog;

	public DismissOnClick(HomePageActivity homePageActivity, g_2 shareDialog) {
		this.dialog = shareDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
