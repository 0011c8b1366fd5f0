// Stand-in for CameraX's ImageCaptureConfig (androidx.camera:camera-core, not served): a use case's settings, read from the config it wraps.
package app.dispatch3;

public final class FrameCaptureConfig implements UseCaseSettings {
    public final Object config;

    public FrameCaptureConfig(Object config) {
        this.config = config;
    }
}
