package app.provider;

/**
 * Enum that describes possible night mode states.
 *
 * @see NightModeController#getNightModeState()
 */
public enum NightModeState {
    /** The night mode feature is turned on */
    ON,
    /** The night mode feature is turned off */
    OFF,
    /** The night mode feature depends on device configuration */
    DEVICE_SPECIFIC,
}
