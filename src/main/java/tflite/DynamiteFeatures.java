/*
 * Declares the optional module features this client requests: TFLITE_DYNAMITE at version 3 and
 * TFLITE_GPU_DYNAMITE at version 1.
 */
package tflite;

import com.google.android.gms.common.Feature;

public abstract class DynamiteFeatures {
    public static final Feature TFLITE_DYNAMITE;
    public static final Feature TFLITE_GPU_DYNAMITE;

    static {
        TFLITE_DYNAMITE = new Feature("tflite_dynamite", 3L);
        TFLITE_GPU_DYNAMITE = new Feature("tflite_gpu_dynamite", 1L);
    }
}
