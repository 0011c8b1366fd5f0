package app.payment3;

/**
 * Kinds of fee that an order can carry. Each goes on the wire as its code; fromCode maps a code
 * back and gives null for an unknown one.
 */
public enum FeeType {
    TRANSACTIONAL(1),
    ADDITIONAL_ON_TOP(2),
    CANCELLATION(3);

    public final int code;

    FeeType(int code) {
        this.code = code;
    }

    public static FeeType fromCode(int code) {
        for (FeeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
