// Stand-in for CameraX's SessionConfig (camera-core, not served): what a capture session is opened with.
package app.cameracore;

import android.hardware.camera2.params.InputConfiguration;

import java.util.List;

public final class MessageMetadata {
    public final List outputs;
    public final List stateCallbacks;
    public final CaptureConfig repeatingConfig;
    public final InputConfiguration inputConfiguration;

    public MessageMetadata(List outputs, List stateCallbacks, CaptureConfig repeatingConfig, InputConfiguration inputConfiguration) {
        this.outputs = outputs;
        this.stateCallbacks = stateCallbacks;
        this.repeatingConfig = repeatingConfig;
        this.inputConfiguration = inputConfiguration;
    }
}
