package app.payment3;

/**
 * Kinds of fee that an order can carry. Each constant carries the code that goes on the wire
 * (Fee's field 1); fromCode maps a code back.
 */
public enum FeeType {
    CANCELLATION(1),
    TRANSACTIONAL(2),
    ADDITIONAL_ON_TOP(3);

    public final int code;

    FeeType(int code) {
        this.code = code;
    }

    /**
     * Null for a code that no constant carries, so a reader must handle an unknown kind.
     */
    public static FeeType fromCode(int code) {
        switch (code) {
            case 1:
                return CANCELLATION;
            case 2:
                return TRANSACTIONAL;
            case 3:
                return ADDITIONAL_ON_TOP;
            default:
                return null;
        }
    }
}
