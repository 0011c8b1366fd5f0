// Stand-in for CameraX's Camera2CaptureRequestBuilder option copying (camera-camera2, not served): puts capture request options on a request builder.
package app.camerautil;

import android.hardware.camera2.CaptureRequest;

import app.camera.impl.OptionBundle;
import app.camera.impl.OptionKey;

public final class RequestOptions {
    private RequestOptions() {
    }

    /** Copies each option whose key is a capture request key onto the builder. */
    public static void apply(CaptureRequest.Builder builder, OptionBundle options) {
        for (Object key : options.getAllKeys()) {
            OptionKey optionKey = (OptionKey) key;
            Object value = options.queryState(optionKey);
            if (value == null) {
                continue;
            }
            for (CaptureRequest.Key requestKey : builderKeys()) {
                if (requestKey.getName().equals(optionKey.id.replace("camera2.captureRequest.option.", ""))) {
                    builder.set(requestKey, value);
                }
            }
        }
    }

    private static java.util.List<CaptureRequest.Key> builderKeys() {
        java.util.List<CaptureRequest.Key> keys = new java.util.ArrayList<>();
        for (java.lang.reflect.Field field : CaptureRequest.class.getFields()) {
            if (field.getType() == CaptureRequest.Key.class) {
                try {
                    keys.add((CaptureRequest.Key) field.get(null));
                } catch (IllegalAccessException e) {
                    // not a public key
                }
            }
        }
        return keys;
    }
}
