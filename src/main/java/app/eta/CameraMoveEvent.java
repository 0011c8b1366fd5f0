package app.eta;

/**
 * One camera change on the map: whether the camera is still moving, whether the user's gesture
 * moved it, and whether the zoom changed.
 */
public final class CameraMoveEvent {

    public final boolean isMoving;
    public final boolean isUserGesture;
    public final boolean isZoomChange;

    public CameraMoveEvent(boolean isMoving, boolean isUserGesture, boolean isZoomChange) {
        this.isMoving = isMoving;
        this.isUserGesture = isUserGesture;
        this.isZoomChange = isZoomChange;
    }

    @Override
    public String toString() {
        return "CameraMoveEvent(isMoving=" + isMoving + ", isUserGesture=" + isUserGesture + ", isZoomChange=" + isZoomChange + ")";
    }
}
