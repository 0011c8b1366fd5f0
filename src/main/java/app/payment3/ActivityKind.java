/*
 * Four activity categories with no codes attached, unlike the sibling enums.
 */
package app.payment3;

public enum ActivityKind {
    COMPLETED_ORDER,
    CANCELLED_ORDER,
    ACTIVITY,
    EXCEPTIONAL_ORDER;
}
