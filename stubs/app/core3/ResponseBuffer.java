// Stand-in for CameraX's MeteringPointFactory (androidx.camera:camera-core, not served): turns a point on the source into a normalized 0..1 position.
package app.core3;

import android.graphics.PointF;

public abstract class ResponseBuffer {
    /** The normalized position of the point ([x], [y]) in the source's coordinates. */
    public abstract PointF mapPoint(float x, float y);
}
