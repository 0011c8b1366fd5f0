// Stand-in for CameraX's SessionConfig.OutputConfig (camera-core, not served): one output of a session and its shared surfaces.
package app.cameracore;

import java.util.List;

public final class OutputSpec {
    public final SurfaceKey surface;
    public final List sharedSurfaces;
    public final String physicalCameraId;
    public final int surfaceGroupId;

    public OutputSpec(SurfaceKey surface, List sharedSurfaces, String physicalCameraId, int surfaceGroupId) {
        this.surface = surface;
        this.sharedSurfaces = sharedSurfaces;
        this.physicalCameraId = physicalCameraId;
        this.surfaceGroupId = surfaceGroupId;
    }
}
