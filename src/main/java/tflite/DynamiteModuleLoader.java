/*
 * Resolves the module named by MODULE_NAME and reads the version that resolution reports. It
 * rejects that version when it is below the caller's minimum and wraps the result in a
 * CacheConfig.
 */
package tflite;

import android.content.Context;

import app.core3.CacheConfig;

import app.parcel.Preconditions;

import app.util6.ResourceIdResolver;

import app.core2.StateSource;

public final class DynamiteModuleLoader {
    public static final long MIN_MODULE_VERSION = 3;
    /**
     * The concatenation yields com.google.android.gms.tflite_dynamite.
     */
    public static final String MODULE_NAME = "com.google.android.gms.".concat("tflite_dynamite");

    /**
     * minVersion is the minimum version. A reported version of 0 skips the check. Otherwise, version 2 with
     * minVersion = 3 throws.
     */
    public static CacheConfig loadModule(Context context, long minVersion) {
        StateSource stateSource = new StateSource(ResourceIdResolver.defaultStrings);
        ResourceIdResolver resolve = ResourceIdResolver.resolve(context, stateSource, MODULE_NAME);
        // The version is read from stateSource only after resolve returns, so resolve must run
        // first to fill secondary; a missing value makes checkNotNull throw.
        Integer num = (Integer) stateSource.secondary;
        Preconditions.checkNotNull(num);
        int intValue = num.intValue();
        // The int is widened to long for the comparison with minVersion.
        if (intValue != 0 && intValue < minVersion) {
            throw new IllegalStateException(String.format("Dynamite module version %d does not meet minimum requirement of %d", num, Long.valueOf(minVersion)));
        }
        return new CacheConfig(intValue, 1, resolve);
    }
}
