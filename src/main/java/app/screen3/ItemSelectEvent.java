/*
 * Two constants: EXIT at ordinal 0, ITEM_SELECTED at 1.
 */
package app.screen3;

public enum ItemSelectEvent {
    EXIT,
    ITEM_SELECTED
}
