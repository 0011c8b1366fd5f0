/*
 * Enumerates three update cancel reasons, with ordinals following declaration order.
 */
package app.update;

public enum UpdateCancelReason {
    USER_CANCELED,
    UPDATING_BACKGROUND,
    UPDATED_FOREGROUND,
}
