package app.lanlezo.ui;

import android.view.View;

import app.lanlezo.item.ColorItem;
import app.lanlezo.model.ReferrerTracker;

import com.dalsafen.abcddrawing.lanlezo.ColorPageDrawing;

import java.util.List;

/**
 * Selects the tapped color, marks it in the shared list and refreshes the list.
 */
public class ColorClickListener implements View.OnClickListener {

	public final ColorAdapter adapter;

	public ColorClickListener(ColorAdapter colorGridAdapter) {
		this.adapter = colorGridAdapter;
	}

	@Override
	public void onClick(View view) {
		// The tag is the adapter position set in onBindViewHolder; unboxing fails if no tag was
		// set.
		final int position = (int) view.getTag();

		// The cast requires the adapter's listener to be a DrawingHost.
		DrawingHost host = (DrawingHost) adapter.listener;
		ReferrerTracker.selectedPosition = position;
		// The stored shade belongs to the previous row, so the brush panel takes this row's colour.
		ReferrerTracker.shadeColor = 0;
		ColorPageDrawing drawing = host.drawing;
		final int colorArrayId = drawing.colorArrayIds[position];
		drawing.colorSeekBar.setVisibility(View.VISIBLE);
		drawing.colorSeekBar.setColorSeeds(drawing.shadeArrayIds[position]);
		drawing.getResources().getIntArray(ReferrerTracker.colorItems.get(position).colorArrayId);
		// Rebuilds every entry so only the tapped one has selected set; each keeps its own imageRes,
		// shadeArrayId, seedsArrayId and colorArrayId.
		for (int i = 0; i < ReferrerTracker.colorItems.size(); i++) {
			List<ColorItem> items = ReferrerTracker.colorItems;
			if (i == position) {
				items.set(position, new ColorItem(items.get(position).imageRes, true,
						ReferrerTracker.colorItems.get(position).shadeArrayId,
						ReferrerTracker.colorItems.get(position).seedsArrayId,
						ReferrerTracker.colorItems.get(position).colorArrayId));
			} else {
				items.set(i, new ColorItem(items.get(i).imageRes, false,
						ReferrerTracker.colorItems.get(i).shadeArrayId,
						ReferrerTracker.colorItems.get(i).seedsArrayId,
						ReferrerTracker.colorItems.get(i).colorArrayId));
			}
		}
		// All rows are redrawn so the earlier selection mark disappears.
		drawing.colorAdapter.notifyDataSetChanged();
	}
}
