package app.verification.model;

/**
 * Commands a status screen takes: set its texts, show the demo image, the update switch, the
 * operation buttons or the progress.
 */
public enum ViewCommand {
    SET_TEXTS,
    SHOW_DEMO_IMAGE,
    SHOW_UPDATE_AVAILABLE_SWITCH,
    SHOW_OPERATIONS,
    SHOW_PROGRESS
}
