/*
 * Two order-change reasons, with no codes or behaviour attached.
 */
package app.messages;

public enum OrderChangeReason {

    ORDER_MODIFIED,
    UNASSIGNED_BY_DISPATCHER;

    OrderChangeReason() {
    }

}
