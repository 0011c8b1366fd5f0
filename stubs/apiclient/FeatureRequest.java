// Stand-in for play-services-base's module-install feature request (ApiFeatureRequest; its feature list is private in the library): the features asked for, readable as a field.
package apiclient;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.List;

public final class FeatureRequest extends ApiFeatureRequest {
    public final List<Feature> features;

    public FeatureRequest(List<Feature> features, boolean urgent, String sessionId, String callingPackage) {
        super(features, urgent, sessionId, callingPackage);
        this.features = features;
    }
}
