// Stand-in for CameraX's SurfaceRequest.TransformationInfo (camera-core, not served): how the camera output maps onto the preview.
package app.core3;

import android.graphics.Rect;

public final class TransformInfo {
    public final Rect cropRect;
    public final int rotationDegrees;
    /** The target rotation, -1 when the use case has none. */
    public final int targetRotation;

    public TransformInfo(Rect cropRect, int rotationDegrees, int targetRotation) {
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }

    @Override
    public String toString() {
        return "TransformationInfo{cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees + ", targetRotation=" + targetRotation + "}";
    }
}
