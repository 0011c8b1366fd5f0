package tflite;

import feature.Feature;

/**
 * a() returns the same array it was given, not a copy.
 */
public final class FeatureArrayProvider implements com.google.android.gms.common.api.k_2 {
    public final Feature[] features;

    public FeatureArrayProvider(Feature[] featureArr) {
        this.features = featureArr;
    }

    @Override
    public final Feature[] a() {
        return this.features;
    }
}
