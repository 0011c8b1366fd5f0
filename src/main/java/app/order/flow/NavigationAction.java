/*
 * Navigation outcome a screen reports; OrderEventConsumer kind 2 maps each value, by ordinal, to a
 * flow state.
 */
package app.order.flow;

public enum NavigationAction {
    NONE,
    BACK,
    EXIT,
    RECREATE_ORDER,
    PICKUP_LOCATION;

    NavigationAction() {
    }
}
