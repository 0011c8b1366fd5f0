// Stand-in for CameraX's SurfaceRequest (camera-core, not served): the surface a preview is asked to provide.
package app.core3;

import android.util.Size;

public final class SurfaceSpec {
    public final Size resolution;

    public SurfaceSpec(Size resolution) {
        this.resolution = resolution;
    }
}
