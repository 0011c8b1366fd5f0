// Stand-in for CameraX's InputConfigurationCompat (camera-camera2, not served): a reprocessing input configuration.
package app.cameraparams;

import android.hardware.camera2.params.InputConfiguration;

public final class InputConfig {
    public final InputConfiguration configuration;

    public InputConfig(InputConfiguration configuration) {
        this.configuration = configuration;
    }

    public static InputConfig wrap(InputConfiguration configuration) {
        return configuration == null ? null : new InputConfig(configuration);
    }
}
