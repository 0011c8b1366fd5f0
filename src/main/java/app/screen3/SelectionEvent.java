/*
 * Four constants, from EXIT to CHANGE_SELECTION, in ordinal order.
 */
package app.screen3;

public enum SelectionEvent {
    EXIT,
    DESELECT_ALL,
    DONE,
    CHANGE_SELECTION
}
