/*
 * A single constant, EXIT, so values() always has length one.
 */
package app.screen3;

public enum ExitOnlyEvent {
    EXIT
}
