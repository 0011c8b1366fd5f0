// Stand-in for Play services base's internal feature set of the client telemetry service (com.google.android.gms.internal.base.zaf, not public API): the features ClientTelemetryClient asks for.
package featuresets;

import com.google.android.gms.common.Feature;

public abstract class Features {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] FEATURES = {CLIENT_TELEMETRY};
}
