// Stand-in for CameraX's Camera2ImplConfig (camera-camera2, not served): camera2 options read from a config, and their keys.
package app.cameraoptions;

import app.camera.impl.OptionBundle;
import app.camera.impl.OptionKey;
import app.holders.Holder;

/**
 * Declares only the option keys and none of Camera2ImplConfig's option getters.
 */
public final class CameraOptions extends Holder {
    public static final OptionKey BASE_OPTION = new OptionKey("camera2.captureRequest.option.", Object.class);
    public static final OptionKey EVENT_CALLBACK_OPTION = new OptionKey("camera2.cameraEvent.callback", EventCallbacks.class);
    public static final OptionKey PHYSICAL_CAMERA_ID_OPTION = new OptionKey("camera2.cameraCaptureSession.physicalCameraId", String.class);
    public static final OptionKey STREAM_USE_CASE_OPTION = new OptionKey("camera2.cameraCaptureSession.streamUseCase", Long.class);

    public final int kind;

    public CameraOptions(OptionBundle config, int kind) {
        super(config);
        this.kind = kind;
    }
}
