/*
 * Two constants and no EXIT: SELECT_MENU_ITEM has ordinal 0.
 */
package app.screen3;

public enum MenuToggleEvent {
    SELECT_MENU_ITEM,
    TOGGLE_MENU
}
