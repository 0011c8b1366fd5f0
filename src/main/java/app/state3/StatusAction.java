/*
 * Single-constant enum naming the SHOW_STATUS update.
 */
package app.state3;

public enum StatusAction {
    SHOW_STATUS,
}
