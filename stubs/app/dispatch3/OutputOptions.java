// Stand-in for CameraX's androidx.camera.core.impl.ImageOutputConfig (camera-core, not served): the options of a use case's image output.
package app.dispatch3;

import android.util.Size;

public interface OutputOptions {
    /** The output size asked for (a Size). */
    ConfigOption TARGET_SIZE = ConfigOption.create("app.imageOutput.targetSize", Size.class);
    /** How the output's aspect ratio is chosen (an Integer). */
    ConfigOption RATIO_MODE = ConfigOption.create("app.imageOutput.ratioMode", Integer.class);
}
