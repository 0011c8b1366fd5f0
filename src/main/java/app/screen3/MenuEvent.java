/*
 * Two constants: EXIT at ordinal 0, SELECT_MENU_ITEM at 1.
 */
package app.screen3;

public enum MenuEvent {
    EXIT,
    SELECT_MENU_ITEM
}
