// Stand-in for Crashlytics' Settings.FeatureFlagData (firebase-crashlytics internals, not served): which crash data the settings let the SDK collect.
package flags

/** Whether reports, ANRs and build ids are collected. */
class FeatureFlags(
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
    @JvmField val collectBuildIds: Boolean
)
