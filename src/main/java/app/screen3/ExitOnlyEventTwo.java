package app.screen3;

/**
 * A second enum whose only event is leaving.
 */
public enum ExitOnlyEventTwo {
    EXIT
}
