/*
 * Handles a tap on a saved-drawing thumbnail. It reads the File stored in the ImageView's tag,
 * marks the drawing view as loading a previous drawing, may play a sound, and asks MainActivity
 * for confirm dialog code 2 with the file path. Any exception falls back to another sound and a
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalsafen.abcddrawing.MainActivity;
import com.dalsafen.abcddrawing.R;

import java.io.File;

public class LoadDrawingClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MainActivity.ThumbnailContext owner;

    public LoadDrawingClickListener(MainActivity.ThumbnailContext owner, ImageView imageView, androidx.appcompat.app.AlertDialog dialog) {
        this.owner = owner;
        this.imageView = imageView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) owner.context;
        // A null tag fails only at getAbsolutePath inside the try, so it ends in the catch branch.
        // A non-File tag, by contrast, throws here, outside the try.
        File file = (File) imageView.getTag();
        try {
            activity.drawingView.loadingPrevious = true;
            // Sounds play only when the boolean preference named by soundPrefName is true.
            if (activity.soundSettings.getBooleanPref(activity.soundPrefName))
                activity.playSound(R.raw.load_previous_drawing);
            activity.showConfirmDialog(activity.getResources().getString(R.string.sure11), 2, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.soundSettings.getBooleanPref(activity.soundPrefName))
                activity.playSound(R.raw.no_previous_drawing);
            Toast.makeText(activity, "No previous drawings", Toast.LENGTH_SHORT).show();
        }
        // This runs after either branch, so the thumbnail dialog closes whether loading succeeded
        // or failed.
        dialog.dismiss();
    }
}
