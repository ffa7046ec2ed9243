/*
 * A palette entry: a color value and its selected flag.
 */
package palette;

public class PaletteColor {

    public int color;
    public boolean selected;

    public PaletteColor(int color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }

    /**
     * Compares only color, ignoring selected.
     */
    public boolean equals(Object obj) {
        return obj instanceof PaletteColor && ((PaletteColor) obj).color == this.color;
    }
}
