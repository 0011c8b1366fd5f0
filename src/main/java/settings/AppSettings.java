package settings;

/**
 * Crash reporting settings as fetched or defaulted: when they expire, the session and feature
 * flag parts, and the rate limits of on-demand report uploads.
 */
public final class AppSettings {
    public final long expiresAtMillis;
    public final Object sessionData;
    public final Object featureFlagData;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public AppSettings(long expiresAtMillis, Object sessionData, Object featureFlagData,
            double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlagData = featureFlagData;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
