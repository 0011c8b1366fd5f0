package layout;

/**
 * A laid-out widget: its size, baseline, and the dimension behaviours (by index 0 horizontal,
 * 1 vertical) that say how it is measured.
 */
public class Widget {
    public final int[] behaviors = new int[2];
    public final int[] dimensionBehaviors = new int[2];
    public float horizontalWeight;
    public boolean wrapped;
    private int width;
    private int height;
    private int baselineDistance;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBaselineDistance() {
        return baselineDistance;
    }

    public void setBaselineDistance(int baselineDistance) {
        this.baselineDistance = baselineDistance;
    }
}
