// Stand-in for CameraX's OutputConfigurationCompat (camera-camera2, not served): one output of a session.
package app.cameraparams;

import android.hardware.camera2.params.OutputConfiguration;

public final class OutputConfig {
    public final Impl impl;

    public OutputConfig(OutputConfiguration configuration) {
        this.impl = new Impl(configuration);
    }

    public static final class Impl {
        public final OutputConfiguration configuration;

        public Impl(OutputConfiguration configuration) {
            this.configuration = configuration;
        }

        public void setStreamUseCase(long streamUseCase) {
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                configuration.setStreamUseCase(streamUseCase);
            }
        }
    }
}
