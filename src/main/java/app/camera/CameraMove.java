package app.camera;

import app.payment3.SquareMessage;

/**
 * One camera move that a map presenter was asked for: the area to show, whether it should
 * animate, and whether the camera may zoom in to it.
 */
public final class CameraMove {
    public final SquareMessage square;
    public final boolean instant;
    public final boolean allowZoomIn;

    public CameraMove(SquareMessage square, boolean instant, boolean allowZoomIn) {
        this.square = square;
        this.instant = instant;
        this.allowZoomIn = allowZoomIn;
    }
}
