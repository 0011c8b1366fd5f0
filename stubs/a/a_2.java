// Stand-in for CameraX's Logger (androidx.camera:camera-core internals, not served): its debug line.
package a;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void E(String tag, String message) {
        Log.d(tag, message);
    }
}
