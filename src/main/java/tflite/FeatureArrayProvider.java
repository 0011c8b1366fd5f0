/*
 * Exposes a fixed Feature array as an OptionalModuleApi so TfliteApiClient can feed it into a
 * feature request; getOptionalFeatures returns the stored array itself.
 */
package tflite;

import com.google.android.gms.common.Feature;

public final class FeatureArrayProvider implements com.google.android.gms.common.api.OptionalModuleApi {
    public final Feature[] features;

    public FeatureArrayProvider(Feature[] featureArr) {
        this.features = featureArr;
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        return this.features;
    }
}
