/*
 * Two-state open or closed flag; declared order is OPEN, CLOSED.
 */
package app.messages;

public enum OpenClosedState {

    OPEN, CLOSED
}
