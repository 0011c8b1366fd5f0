/*
 * Single-constant enum naming the SHOW_TOP_UP_METHODS update.
 */
package app.state3;

public enum TopUpMethodsAction {
    SHOW_TOP_UP_METHODS,
}
