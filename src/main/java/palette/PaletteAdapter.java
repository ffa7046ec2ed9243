/*
 * Shows a list of PaletteColor entries as a grid of tappable swatches and turns a tap into a
 * single selection. Binding draws a check mark on the entry flagged selected and colors each
 * swatch. A tap moves the flag, refreshes every row and, 500 ms later, reports the index and color
 * to the listener and dismisses the dialog. Size, margin and background fields are read only when
 * a view holder is built, so set them before the list is laid out.
 */
package palette;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsafen.abcddrawing.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PaletteAdapter extends RecyclerView.Adapter {

    public ArrayList<PaletteColor> colors;
    /**
     * -1 means nothing is selected; binding a selected entry or a tap updates it.
     */
    public int selectedIndex;
    public int selectedColor;
    public ColorPickerDialog.ColorPickerListener listener;
    /**
     * Held weakly so the adapter does not keep the dialog from being garbage collected.
     */
    public WeakReference<PaletteDialog> dialogRef;
    /**
     * -1 in width or height keeps the size from the item layout.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * 0 means no drawable background: swatches are filled with a plain color instead of tinted.
     */
    public int swatchBackgroundRes;
    public int itemMarginLeft;
    public int itemMarginRight;
    public int itemMarginTop;
    public int itemMarginBottom;
    public int rowMarginLeft;
    public int rowMarginRight;
    public int rowMarginTop;
    public int rowMarginBottom;

    /**
     * Without a listener and dialog reference, taps still move the selection but report nothing.
     */
    public PaletteAdapter(ArrayList<PaletteColor> colors) {
        this.selectedIndex = -1;
        this.itemMarginLeft = 0;
        this.itemMarginRight = 0;
        this.itemMarginTop = 3;
        this.itemMarginBottom = 3;
        this.itemWidth = -1;
        this.itemHeight = -1;
        this.colors = colors;
    }

    public PaletteAdapter(ArrayList<PaletteColor> colors, ColorPickerDialog.ColorPickerListener listener, WeakReference<PaletteDialog> dialogRef) {
        this.selectedIndex = -1;
        this.itemMarginLeft = 0;
        this.itemMarginRight = 0;
        this.itemMarginTop = 3;
        this.itemMarginBottom = 3;
        this.itemWidth = -1;
        this.itemHeight = -1;
        this.colors = colors;
        this.dialogRef = dialogRef;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.palette_item, parent, false);
        ColorViewHolder vh = new ColorViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder holder2 = (ColorViewHolder) holder;
        int color = colors.get(position).color;
        // If several entries are flagged selected, the last one bound sets selectedIndex.
        if(colors.get(position).selected) {
            selectedIndex = position;
            holder2.swatch.setImageResource(R.drawable.ic_done_black_24dp);
        } else {
            holder2.swatch.setImageDrawable(null);
        }
        // A background drawable is tinted with SRC_IN so its shape takes the swatch color.
        if (swatchBackgroundRes != 0) {
            holder2.swatch.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            holder2.swatch.setBackgroundColor(color);
        }
        // The tag carries the color so a tap can read it from the view.
        holder2.swatch.setTag(color);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatImageView swatch;

        public ColorViewHolder(View v) {
            super(v);
            swatch = (AppCompatImageView) v.findViewById(R.id.color);
            // Applied only at creation, so later changes to swatchBackgroundRes affect only new
            // holders.
            swatch.setBackgroundResource(swatchBackgroundRes);
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) swatch.getLayoutParams();
            params.setMargins(itemMarginLeft, itemMarginTop, itemMarginRight, itemMarginBottom);
            if (itemWidth != -1) {
                params.width = itemWidth;
            }
            if (itemHeight != -1) {
                params.height = itemHeight;
            }
            LinearLayout row = (LinearLayout) v.findViewById(R.id.linearLayout);
            // This cast needs the RecyclerView to use a GridLayoutManager, or it throws
            // ClassCastException.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) row.getLayoutParams();
            layoutParams.setMargins(rowMarginLeft, rowMarginTop, rowMarginRight, rowMarginBottom);
        }

        @Override
        public void onClick(View view) {

            // Example: with entry 2 selected, a tap on entry 5 clears entry 2, sets the index to 5
            // and flags entry 5.
            if(selectedIndex != -1) {
                colors.get(selectedIndex).selected = false;
                notifyDataSetChanged();
            }

            selectedIndex = getAdapterPosition();
            selectedColor = (int)view.getTag();
            colors.get(getAdapterPosition()).selected = true;
            notifyDataSetChanged();

            // Let the checkmark show briefly before reporting the choice and closing the dialog
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(listener != null && dialogRef != null) {
                        listener.onColorSelected(selectedIndex, selectedColor);
                        if (dialogRef != null) {
                            Dialog dialog = dialogRef.get();
                            // The dialog may already be collected or closed by then.
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
            }, 500);
        }
    }
}
