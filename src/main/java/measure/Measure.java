package measure;

/**
 * One widget's measure request and its result: the behaviours and size going in, the measured size
 * and baseline coming out.
 */
public final class Measure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int width;
    public int height;
    public int layoutPass;
    public boolean measured;
    public int outputWidth;
    public int outputHeight;
    public int outputBaseline;
    public boolean wrapFlag;
}
