// Stand-in for CameraX's DeferrableSurface (androidx.camera:camera-core, not served): a surface a use case hands the camera, released when its session is torn down.
package app.dispatch3;

import android.util.Size;

public class SurfaceHandle {
    public final Size size;
    private boolean released;

    public SurfaceHandle(Size size) {
        this.size = size;
    }

    /** Releases the surface; later calls do nothing. */
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
