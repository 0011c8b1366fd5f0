// Stand-in for CameraX's CaptureConfig.Builder (camera-core, not served): builds a capture config from another one plus options.
package app.cameracore;

import app.camera.impl.OptionBundle;

public final class CaptureConfigBuilder {
    public int templateType;
    public final OptionMap options = new OptionMap();

    public CaptureConfigBuilder(CaptureConfig config) {
        this.templateType = config.templateType;
        this.options.putAll(config.options);
    }

    public void addOptions(OptionBundle bundle) {
        options.putAll(bundle);
    }

    public CaptureConfig build() {
        OptionMap copy = new OptionMap();
        copy.putAll(options);
        return new CaptureConfig(templateType, copy);
    }
}
