// Stand-in for CameraX's Preview.SurfaceProvider (androidx.camera:camera-core, not served): answers a camera's request for a surface.
package camera;

public interface SurfaceConfigurator {
    void configure(SurfaceConfig surfaceConfig);
}
