/*
 * Enumerates dispatch failure kinds, each holding an integer code from 0 to 3.
 */
package app.messages;

public enum DispatchErrorCode {
    UNKNOWN_ERROR(0),
    DRIVER_NOT_AVAILABLE(1),
    DRIVER_HAS_CANCELLED_ORDER(2),
    NO_VALID_PREPARED_ORDER_DATA(3);

    public final int code;

    DispatchErrorCode(int code) {
        this.code = code;
    }
}
