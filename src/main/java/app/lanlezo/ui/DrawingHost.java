/*
 * Wraps a ColorPageDrawing as a PaletteListener, so ColorClickListener can reach the drawing.
 */
package app.lanlezo.ui;

import app.lanlezo.model.PaletteListener;

import com.dalsafen.abcddrawing.lanlezo.ColorPageDrawing;

public class DrawingHost implements PaletteListener {

	public final ColorPageDrawing drawing;

	public DrawingHost(ColorPageDrawing aDrawing){
		this.drawing = aDrawing;
	}
	
}
