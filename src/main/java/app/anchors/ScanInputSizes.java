/*
 * Holds the fixed 224 by 224 input size as one shared constant.
 */
package app.anchors;

import android.util.Size;

public abstract class ScanInputSizes {
    public static final Size INPUT_SIZE = new Size(224, 224);
}
