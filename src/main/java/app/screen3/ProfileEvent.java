/*
 * Two constants: EXIT at ordinal 0, SELECT_PROFILE_ITEM at 1.
 */
package app.screen3;

public enum ProfileEvent {
    EXIT,
    SELECT_PROFILE_ITEM
}
