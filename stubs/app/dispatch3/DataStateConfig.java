// Stand-in for CameraX's ImageAnalysisConfig (androidx.camera:camera-core, not served): a use case's settings, read from the config it wraps.
package app.dispatch3;

public final class DataStateConfig implements UseCaseSettings {
    public final Object config;

    public DataStateConfig(Object config) {
        this.config = config;
    }
}
