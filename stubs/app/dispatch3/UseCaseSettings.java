// Stand-in for CameraX's androidx.camera.core.impl.UseCaseConfig (camera-core, not served): a use case's settings and the options common to all use cases.
package app.dispatch3;

public interface UseCaseSettings {
    /** How strongly the use case claims the camera's surfaces (an Integer). */
    ConfigOption PRIORITY = ConfigOption.create("app.useCase.priority", Integer.class);
}
