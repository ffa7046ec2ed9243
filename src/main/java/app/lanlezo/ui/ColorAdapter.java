/*
 * Binds the shared list of ColorItem entries to color buttons in a RecyclerView. Each row's
 * position is stored on its button so that the ColorClickListener can find which entry was tapped.
 * The palette listener passed in is later cast to DrawingHost by that click listener, so it must
 * be a DrawingHost.
 */
package app.lanlezo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.lanlezo.item.ColorItem;
import app.lanlezo.model.PaletteListener;

import com.dalsafen.abcddrawing.R;

import java.util.List;

/**
 * One button per ColorItem: imageRes is the button image and selected shows the selection
 * mark.
 */
public class ColorAdapter extends RecyclerView.Adapter {

	/**
	 * Kept by reference, not copied, so changes made to the list elsewhere appear after
	 * notifyDataSetChanged.
	 */
	public List<ColorItem> items;
	public PaletteListener listener;
	public LayoutInflater inflater;

	public ColorAdapter(Context context, List<ColorItem> items, PaletteListener listener) {
		super();
		this.items = items;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view to the parent itself.
		View view = inflater.inflate(R.layout.onecolorbtn, parent, false);
		ColorViewHolder colorViewHolder = new ColorViewHolder(view);
		return colorViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		ColorViewHolder holder = (ColorViewHolder) viewHolder;
		ColorItem item = items.get(position);
		holder.thumbnail.setImageResource(item.imageRes);
		// ColorClickListener reads this tag back as an int, so it must stay the adapter position.
		holder.thumbnail.setTag(position);
		holder.thumbnail.setOnClickListener(new ColorClickListener(ColorAdapter.this));
		if (item.selected) {
			holder.selectedMark.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so an unselected row's mark takes no layout space.
			holder.selectedMark.setVisibility(View.GONE);
		}
	}

	public class ColorViewHolder extends RecyclerView.ViewHolder {
		public ImageView thumbnail;
		public ImageView selectedMark;

		public ColorViewHolder(View itemView) {
			super(itemView);
			// Both ids must exist in the onecolorbtn layout, or these fields are null and binding
			// fails.
			thumbnail = (ImageView) itemView.findViewById(R.id.SlideBtn);
			selectedMark = (ImageView) itemView.findViewById(R.id.img_selected);
		}
	}
}
