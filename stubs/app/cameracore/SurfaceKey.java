// Stand-in for CameraX's DeferrableSurface (camera-core, not served): the key a session's surfaces are stored under.
package app.cameracore;

import android.view.Surface;

public class SurfaceKey {
    public final Surface surface;

    public SurfaceKey(Surface surface) {
        this.surface = surface;
    }
}
