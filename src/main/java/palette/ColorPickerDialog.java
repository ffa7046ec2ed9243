/*
 * Shows a grid of palette swatches in a dialog and reports the pick or a cancel to a
 * ColorPickerListener. show() reads the public fields, so activity, colorRes, columns and listener
 * must be set before it is called. It turns PALETTE into PaletteColor items and marks the one that
 * matches colorRes. It lays them out with columns spans and gives the adapter the listener plus a
 * weak reference to a new PaletteDialog. Each call builds a new grid and dialog.
 */
package palette;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Asks for a colour from a grid of swatches. A tap reports the position and colour to the listener
 * and closes the dialog; closing it any other way reports a cancel.
 */
public class ColorPickerDialog {

    /**
     * The swatches, in grid order.
     */
    public static final String[] PALETTE = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#00BCD4", "#009688", "#4CAF50", "#8BC34A",
            "#FFEB3B", "#FF9800", "#FF5722", "#795548", "#000000"
    };

    public Activity activity;
    /**
     * Colour resource of the swatch shown as chosen.
     */
    public int colorRes;
    /**
     * Span count of the grid; GridLayoutManager rejects a value below 1, so set it before show().
     */
    public int columns;
    public ColorPickerListener listener;

    public ColorPickerDialog(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ColorPickerListener listener) {
        this.listener = listener;
    }

    public void show() {
        ArrayList<PaletteColor> colors = new ArrayList<>();
        // Swatches match by exact ARGB int. parseColor gives the six-digit entries full alpha, so
        // a resource colour with any other alpha marks no swatch.
        int chosen = ContextCompat.getColor(activity, colorRes);
        for (String c : PALETTE) {
            int color = Color.parseColor(c);
            colors.add(new PaletteColor(color, color == chosen));
        }

        RecyclerView grid = new RecyclerView(activity);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        grid.setPadding(padding, padding, padding, padding);
        grid.setLayoutManager(new GridLayoutManager(activity, columns));

        PaletteDialog dialog = new PaletteDialog(activity, grid);
        grid.setAdapter(new PaletteAdapter(colors, listener, new WeakReference<>(dialog)));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });
        dialog.show();
    }

    public interface ColorPickerListener {

        void onColorSelected(int position, int color);

        void onCancel();
    }
}
