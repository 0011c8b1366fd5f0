package display;

/**
 * How an in-app message window is laid out: its share of the screen, its size caps, gravity and
 * window flags, and whether it dims the background, animates and dismisses itself.
 */
public final class FiamLayoutParams {
    public Float heightWeight;
    public Float widthWeight;
    public Integer maxHeightPx;
    public Integer maxWidthPx;
    public Integer gravity;
    public Integer windowFlags;
    public Integer windowWidth;
    public Integer windowHeight;
    public Boolean backgroundEnabled;
    public Boolean animate;
    public Boolean autoDismiss;
}
