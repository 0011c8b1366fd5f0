// Stand-in for CameraX's MeteringPoint (androidx.camera:camera-core, not served): a normalized point on the preview that focus/metering targets.
package app.core3;

public class MeteringTarget {
    public final float x;
    public final float y;
    public final float size;

    public MeteringTarget(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
