package app.event;

/**
 * Enum with a single EXIT constant.
 */
public enum ExitMode {
    EXIT;
}
