/*
 * Static helpers for the tracing screens: a first-run instruction dialog, resource and dimension
 * lookups, list building, a preset color picker, recursive enabling of views and a clap sound.
 * Apart from the preferences read for the dialog, the only shared state is three static TraceStep
 * lists, which start as null and are not assigned in this class.
 */
package trace.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ui.dialog.action.ActionDialog;
import palette.ColorPickerDialog;
import app.trace.sound.AppPrefs;
import app.trace.sound.ReleaseOnCompletion;
import app.trace.sound.TraceFirstRunListener;
import app.trace.sound.TraceStep;

import com.dalsafen.abcddrawing.R;

import java.util.ArrayList;

import runtime.collections.ArrayCollection;

public class TraceUtils {
    public static void showInstruction(AppPrefs prefs, Context c, int isNumber, Fragment frag) {
        // A missing preference counts as true, so the dialog shows until the flag is stored as
        // false.
        if(prefs.prefs.getBoolean("Trace_First_Run", true)) {
            // isNumber 0 ends the message with " alphabet."; any other value, e.g. 1, ends it with
            // " number.".
            String msg = "Hey Kids,\n\nFor tracing follow the hand tip and draw your favorite"+(isNumber == 0 ? " alphabet." : " number.");
            String interactiveText = "OK";
            Integer accentColor = Color.parseColor("#7300FF");
            Integer textColor = Color.parseColor("#ffffff");
            int transitionType = 5;
            String jsonPath = "info.json";

            ActionDialog alertDialog = new ActionDialog(
                    c,
                    Integer.valueOf(transitionType),
                    "Instruction",
                    msg,
                    interactiveText,
                    null,
                    null,
                    new TraceFirstRunListener(prefs, frag),
                    null,
                    null,
                    accentColor,
                    textColor,
                    null,
                    null,
                    null,
                    null,
                    jsonPath,
                    null
            );

            // Not cancelable, so a back press or outside touch cannot close it.
            alertDialog.setCancelable(false);
            alertDialog.show();
        }

    }

    public static int getRawResourceId(Context context, String resourceId) {
        // Looks up a raw resource by name, e.g. "clapping"; returns 0 if none matches.
        return context.getResources().getIdentifier(resourceId, "raw", context.getPackageName());
    }

    public static final <T> ArrayList<T> arrayListOf(T ... elements) {
        // A null array throws here; an empty one gives a new empty list.
        if(elements.length == 0) {
            return new ArrayList();

        } else {
            return new ArrayList<>(new ArrayCollection(elements, true));
        }
    }

    public static ArrayList<TraceStep> firstTraceList;

    public static ArrayList<TraceStep> secondTraceList;

    public static ArrayList<TraceStep> thirdTraceList;

    public static ColorPickerDialog createColorPicker(Activity activity) {
        ColorPickerDialog picker;
        picker = new ColorPickerDialog(activity);
        // Sets the palette color resource and five columns; the caller must still show the picker.
        picker.colorRes = R.color.trace_color23;
        picker.columns = 5;
        return picker;
    }

    public static void setChildrenEnabled(boolean enabled, ViewGroup group) {
        // Only descendants change, depth first; the group's own enabled state stays as it was.
        for(int i1 = 0; i1 < group.getChildCount(); ++i1) {
            View view = group.getChildAt(i1);
            view.setEnabled(enabled);
            if(view instanceof ViewGroup) {
                setChildrenEnabled(enabled, (ViewGroup)view);
            }
        }
    }

    /**
     * Truncation is toward zero, so -10.3 dp at density 1.5 gives -15 px.
     */
    public static int dpToPx(Context context, float value) {
        // The result is truncated, e.g. 10.3 dp at density 1.5
        // gives 15 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Unlike dpToPx, returns the density-scaled pixel size as an unrounded float.
     */
    public static float getDimen(Context context, int resource){
        return context.getResources().getDimension(resource);
    }


    /**
     * A null isEnabled throws when unboxed at the first check; false returns without sound.
     */
    public static void playClapSound(Context ctx, Boolean isEnabled) {
        float volume;
        if(!isEnabled) {
            return;
        }
        volume = 0.8f;

        try {

            // Each call creates its own player, so repeated calls overlap; if create returns null,
            // the next call throws and the outer catch logs it.
            MediaPlayer mediaPlayer = MediaPlayer.create(ctx, R.raw.clapping);
            mediaPlayer.setVolume(volume, volume);

            try {
                mediaPlayer.setOnCompletionListener(new ReleaseOnCompletion());
            } catch(Exception e) {
                e.printStackTrace();
            }

            // A newly created player is not yet playing, so start runs.
            if(!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                return;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
