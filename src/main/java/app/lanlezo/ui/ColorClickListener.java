package app.lanlezo.ui;

import android.view.View;

import app.lanlezo.item.Geometry;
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
		ReferrerTracker.attempts = position;
		// The stored shade belongs to the previous row, so the brush panel takes this row's colour.
		ReferrerTracker.retryCount = 0;
		ColorPageDrawing drawing = host.drawing;
		final int color = drawing.colorValues[position];
		drawing.colorSeekBar.setVisibility(View.VISIBLE);
		drawing.colorSeekBar.setColorSeeds(drawing.shadeArrayIds[position]);
		drawing.getResources().getIntArray(ReferrerTracker.colorItems.get(position).offsetY);
		// Rebuilds every entry so only the tapped one has visible set; each keeps its own width,
		// height, offsetX and offsetY.
		for (int i = 0; i < ReferrerTracker.colorItems.size(); i++) {
			List<Geometry> items = ReferrerTracker.colorItems;
			if (i == position) {
				items.set(position, new Geometry(items.get(position).width, true,
						ReferrerTracker.colorItems.get(position).height,
						ReferrerTracker.colorItems.get(position).offsetX,
						ReferrerTracker.colorItems.get(position).offsetY));
			} else {
				items.set(i, new Geometry(items.get(i).width, false,
						ReferrerTracker.colorItems.get(i).height,
						ReferrerTracker.colorItems.get(i).offsetX,
						ReferrerTracker.colorItems.get(i).offsetY));
			}
		}
		// All rows are redrawn so the earlier selection mark disappears.
		drawing.colorAdapter.notifyDataSetChanged();
	}
}
