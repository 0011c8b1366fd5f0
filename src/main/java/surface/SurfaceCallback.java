package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.core.util.Consumer;

/**
 * Releases a surface and its texture together once the camera is done with them.
 */
public final class SurfaceCallback implements Consumer {
    private final Surface surface;
    private final SurfaceTexture surfaceTexture;

    public SurfaceCallback(Surface surface, SurfaceTexture surfaceTexture) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void accept(Object result) {
        surface.release();
        surfaceTexture.release();
    }
}
