// Stand-in for CameraX's UseCaseConfig.Builder (camera-core, not served): gathers a use case's options and builds its settings.
package app.dispatch3;

import app.core3.ConfigProvider;

public interface ConfigBuilder extends ConfigProvider {
    /** The use case's settings, from the options set so far. */
    UseCaseSettings build();
}
