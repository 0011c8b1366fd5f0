/*
 * Five update result constants, with ordinals following the declaration order.
 */
package app.update;

public enum UpdateResult {
    UPDATED,
    UPDATING,
    USER_CANCELLED,
    OPENED_STORE,
    FAILED
}
