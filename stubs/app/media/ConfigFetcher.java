// Stand-in for play-services-measurement's config flag definitions (measurement internals, not served): the flags the event store's tasks read.
package app.media;

import com.google.android.gms.internal.measurement.MeasurementFlag;

public final class ConfigFetcher {
    private ConfigFetcher() {
    }

    /** How many parameters an event keeps (read clamped to 25..100). */
    public static final MeasurementFlag<Long> eventParamLimit = new MeasurementFlag<>("measurement.upload.max_event_parameters", 25L);
    /** Whether saving empty default parameters clears the stored ones, and the check that guards it. */
    public static final MeasurementFlag<Boolean> clearEmptyDefaults = new MeasurementFlag<>("measurement.client.clear_empty_default_event_params", Boolean.TRUE);
    public static final MeasurementFlag<Boolean> clearEmptyDefaultsCheck = new MeasurementFlag<>("measurement.client.clear_empty_default_event_params_check", Boolean.TRUE);
}
