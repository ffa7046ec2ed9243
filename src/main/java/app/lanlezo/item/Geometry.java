package app.lanlezo.item;

public class Geometry {

    public int width;
    public boolean visible;
    public int height;
    public int offsetX;
    public int offsetY;

    /**
     * Arguments follow the declared field order, so visible sits between width and height.
     */
    public Geometry(int width, boolean visible, int height, int offsetX, int offsetY) {
        this.width = width;
        this.visible = visible;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
