/*
 * Opens a saved image file in an external viewer app and then closes the share dialog. The File
 * must be stored as the clicked view's tag.
 */
package app.lanlezo.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dalsafen.abcddrawing.lanlezo.HomePageActivity;

import java.io.File;

import androidx.appcompat.app.AlertDialog;

public class ShareImageClick implements View.OnClickListener {

	public final HomePageActivity activity;
	public final AlertDialog dialog;

	public ShareImageClick(HomePageActivity activity, AlertDialog shareDialog) {
		this.activity = activity;
		this.dialog = shareDialog;
	}

	@Override
	public void onClick(View view) {
		// The cast fails unless whoever set up the view stored a File as its tag.
		File file = (File) view.getTag();
		// content URI through the app's provider from API 24, where file URIs throw; file URI before
		Uri uri = Build.VERSION.SDK_INT >= 24
				? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file)
				: Uri.fromFile(file);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Lets the receiving app read the content URI without holding a storage permission of its
		// own.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, "image/png");
		// If no app can handle image/png views, this throws ActivityNotFoundException and the
		// dialog stays open.
		activity.startActivity(intent);
		dialog.dismiss();
	}

}
