package config

import app.server.SdkConfig

/**
 * The build's switches that the application reads at startup.
 */
class BuildSettings(
    /** Whether startup installs the logcat logger and the crash reporter's debug handling. */
    @JvmField val loggingEnabled: Boolean
) {
    companion object {
        /** This build's settings: logging follows the SDK configuration's verbose switch. */
        @JvmField
        val current = BuildSettings(SdkConfig.instance.verbose)
    }
}
