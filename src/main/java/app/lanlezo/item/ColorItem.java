/*
 * Mutable holder for one palette entry: an image resource, a selected flag and three array
 * resource ids. The constructor sets all five, and all five stay public for direct change.
 */
package app.lanlezo.item;

public class ColorItem {

    public int imageRes;
    /**
     * Public and non-final, so callers toggle the selection in place.
     */
    public boolean selected;
    public int shadeArrayId;
    public int seedsArrayId;
    public int colorArrayId;

    /**
     * Arguments follow the declared field order, so selected sits between imageRes and shadeArrayId.
     */
    public ColorItem(int imageRes, boolean selected, int shadeArrayId, int seedsArrayId, int colorArrayId) {
        this.imageRes = imageRes;
        this.selected = selected;
        this.shadeArrayId = shadeArrayId;
        this.seedsArrayId = seedsArrayId;
        this.colorArrayId = colorArrayId;
    }
}
