package app.login.state;

/**
 * What the settings screen reports about app updates: its "show app update available" switch
 * changed (the switch's value goes with the event).
 */
public enum UpdateStatus {
    AVAILABLE_SHOW_APP_UPDATE
}
