/*
 * Two constants: EXIT at ordinal 0, TIPS_SELECTED at 1.
 */
package app.screen3;

public enum TipsEvent {
    EXIT,
    TIPS_SELECTED
}
