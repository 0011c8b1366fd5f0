package app.screen3;

/**
 * A third enum whose only event is leaving.
 */
public enum ExitOnlyEventThree {
    EXIT
}
