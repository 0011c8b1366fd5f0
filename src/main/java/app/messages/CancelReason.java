/*
 * Maps each cancellation reason to a fixed integer code and back. Codes run from 0 to 22 with no
 * gaps, in the same order the constants are declared. The constructor stores each code once in a
 * final field. fromCode reverses the mapping with an explicit switch and returns null for any
 * value it does not list.
 */
package app.messages;

public enum CancelReason {
    /**
     * The codes here and the cases in fromCode are kept separately. A new constant needs both a
     * fresh code and a matching case, because fromCode is not derived from this list.
     */
    FARE_IS_TOO_HIGH(0),
    DRIVER_IS_TOO_FAR_AWAY(1),
    VEHICLE_DOESNT_FIT_CLASS(2),
    JUST_TRYING_THE_APP(3),
    CHANGED_MY_MIND(4),
    DRIVER_DIDNT_SHOW_UP(5),
    NO_DRIVER_ASSIGNED(6),
    CUSTOM_REASON(7),
    CANCELLED_WHILE_CREATING(8),
    CLIENT_ASKED_TO_CANCEL(9),
    DRIVER_ASKED_TO_CANCEL(10),
    WRONG_ORDER_DETAILS(11),
    DUPLICATE_ORDER(12),
    FAKE_ORDER(13),
    NO_CARS_AVAILABLE(14),
    DRIVER_NO_SHOW(15),
    REJECT_SERVICE(16),
    NO_PASSENGER(17),
    PRE_AUTH_FAILED_COMMON(18),
    PRE_AUTH_FAILED_INSUFFICIENT_FUNDS(19),
    PRE_AUTH_FAILED_WITHDRAWAL_LIMIT_EXCEEDED(20),
    PRE_AUTH_FAILED_3DS_REQUIRED(21),
    CORPORATE_ACCOUNT_DELETED(22);

    /**
     * The numeric value of the constant. It is assigned by the constructor and never changes.
     */
    public final int code;

    CancelReason(int v) {
        this.code = v;
    }

    /**
     * Looks up the constant by code through a literal switch, not through ordinal() or values().
     * For example, fromCode(19) returns PRE_AUTH_FAILED_INSUFFICIENT_FUNDS and fromCode(0) returns
     * FARE_IS_TOO_HIGH.
     */
    public static CancelReason fromCode(int v) {
        switch(v) {
            case 0: {
                return CancelReason.FARE_IS_TOO_HIGH;
            }
            case 1: {
                return CancelReason.DRIVER_IS_TOO_FAR_AWAY;
            }
            case 2: {
                return CancelReason.VEHICLE_DOESNT_FIT_CLASS;
            }
            case 3: {
                return CancelReason.JUST_TRYING_THE_APP;
            }
            case 4: {
                return CancelReason.CHANGED_MY_MIND;
            }
            case 5: {
                return CancelReason.DRIVER_DIDNT_SHOW_UP;
            }
            case 6: {
                return CancelReason.NO_DRIVER_ASSIGNED;
            }
            case 7: {
                return CancelReason.CUSTOM_REASON;
            }
            case 8: {
                return CancelReason.CANCELLED_WHILE_CREATING;
            }
            case 9: {
                return CancelReason.CLIENT_ASKED_TO_CANCEL;
            }
            case 10: {
                return CancelReason.DRIVER_ASKED_TO_CANCEL;
            }
            case 11: {
                return CancelReason.WRONG_ORDER_DETAILS;
            }
            case 12: {
                return CancelReason.DUPLICATE_ORDER;
            }
            case 13: {
                return CancelReason.FAKE_ORDER;
            }
            case 14: {
                return CancelReason.NO_CARS_AVAILABLE;
            }
            case 15: {
                return CancelReason.DRIVER_NO_SHOW;
            }
            case 16: {
                return CancelReason.REJECT_SERVICE;
            }
            case 17: {
                return CancelReason.NO_PASSENGER;
            }
            case 18: {
                return CancelReason.PRE_AUTH_FAILED_COMMON;
            }
            case 19: {
                return CancelReason.PRE_AUTH_FAILED_INSUFFICIENT_FUNDS;
            }
            case 20: {
                return CancelReason.PRE_AUTH_FAILED_WITHDRAWAL_LIMIT_EXCEEDED;
            }
            case 21: {
                return CancelReason.PRE_AUTH_FAILED_3DS_REQUIRED;
            }
            case 22: {
                return CancelReason.CORPORATE_ACCOUNT_DELETED;
            }
            // Any value outside 0 to 22, such as 23 or -1, returns null rather than throwing, so
            // callers must check the result.
            default: {
                return null;
            }
        }
    }
}
