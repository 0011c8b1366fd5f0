// Stand-in for CameraX's androidx.camera.view.PreviewTransformation (camera-view, not served): how the camera frame is placed in the preview.
package app.preview;

import android.graphics.Rect;
import android.util.Size;

public final class PreviewTransform {
    public Rect cropRect;
    public int rotationDegrees;
    public int targetRotation;
    public Size resolution;
    public boolean isFrontCamera;
}
