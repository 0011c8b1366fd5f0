/*
 * Immutable carrier of a native API handle and a logger object. Its getters are marked
 * UsedByNative for the named native source, so they are called from native code.
 */
package tflite;

import com.google.android.apps.common.proguard.UsedByNative;

public final class NativeInitHandle {
    public final long tflApi;
    public final Object logger;

    public NativeInitHandle(long tflApi, Object logger) {
        this.tflApi = tflApi;
        this.logger = logger;
    }

    @UsedByNative("NativeInitializationHandleInternal_gen.cc")
    public Object getLogger() {
        return this.logger;
    }

    @UsedByNative("NativeInitializationHandleInternal_gen.cc")
    public long getTflApi() {
        return this.tflApi;
    }

    @UsedByNative("NativeInitializationHandleInternal_gen.cc")
    public boolean shouldUseInitV2() {
        // Returns false whatever the stored fields hold.
        return false;
    }
}
