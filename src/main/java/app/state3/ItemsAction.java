/*
 * Single-constant enum naming the SHOW_ITEMS update.
 */
package app.state3;

public enum ItemsAction {
    SHOW_ITEMS,
}
