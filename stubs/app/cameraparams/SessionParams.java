// Stand-in for CameraX's SessionConfigurationCompat (camera-camera2, not served): what a capture session is created with.
package app.cameraparams;

import android.hardware.camera2.CaptureRequest;

import java.util.List;
import java.util.concurrent.Executor;

public final class SessionParams {
    public final Impl impl;

    /**
     * Takes no session type, which CameraX's SessionConfigurationCompat constructor requires.
     */
    public SessionParams(List outputConfigurations, Executor executor, Object stateCallback) {
        this.impl = new Impl(outputConfigurations, executor, stateCallback);
    }

    public static final class Impl {
        public final List outputConfigurations;
        public final Executor executor;
        public final Object stateCallback;
        public InputConfig inputConfiguration;
        public CaptureRequest sessionParameters;

        public Impl(List outputConfigurations, Executor executor, Object stateCallback) {
            this.outputConfigurations = outputConfigurations;
            this.executor = executor;
            this.stateCallback = stateCallback;
        }

        public void setInputConfiguration(InputConfig inputConfiguration) {
            this.inputConfiguration = inputConfiguration;
        }

        public void setSessionParameters(CaptureRequest sessionParameters) {
            this.sessionParameters = sessionParameters;
        }
    }
}
