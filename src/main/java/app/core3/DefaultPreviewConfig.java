/*
 * Builds one fixed DataStateConfig when the class loads, with a 640 by 480 target size, priority 1
 * and ratio mode 0.
 */
package app.core3;

import android.util.Size;

import app.dispatch3.ConfigOption;
import app.dispatch3.DataStateConfig;
import app.dispatch3.FrozenConfig;
import app.dispatch3.MutableConfig;
import app.dispatch3.OutputOptions;
import app.dispatch3.UseCaseSettings;

public final class DefaultPreviewConfig {
    public static final DataStateConfig DEFAULT_CONFIG;

    static {
        Size size = new Size(640, 480);
        // Mode 0 fills in DataState as the target class and a target name ending in a random UUID,
        // so the name differs each time the class loads.
        CameraConfigProvider cameraConfigProvider = new CameraConfigProvider(0);
        ConfigOption sizeOption = OutputOptions.TARGET_SIZE;
        MutableConfig mutableConfig = cameraConfigProvider.config;
        mutableConfig.put(sizeOption, size);
        mutableConfig.put(UseCaseSettings.PRIORITY, 1);
        mutableConfig.put(OutputOptions.RATIO_MODE, 0);
        DEFAULT_CONFIG = new DataStateConfig(FrozenConfig.from(mutableConfig));
    }
}
