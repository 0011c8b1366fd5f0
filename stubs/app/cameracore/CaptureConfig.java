// Stand-in for CameraX's CaptureConfig (camera-core, not served): a capture request's template and options.
package app.cameracore;

import app.camera.impl.OptionBundle;

public final class CaptureConfig {
    public final int templateType;
    public final OptionBundle options;

    public CaptureConfig(int templateType, OptionBundle options) {
        this.templateType = templateType;
        this.options = options;
    }
}
