// Stand-in for CameraX's PreviewConfig (androidx.camera:camera-core, not served): a use case's settings, read from the config it wraps.
package app.dispatch3;

public final class FrameStreamConfig {
    public final Object config;

    public FrameStreamConfig(Object config) {
        this.config = config;
    }
}
