package app.messages;

/**
 * A detail of the customer that a merchant asks for, in the order the contact form lists them.
 * Codes 1 to 10 are the numbers sent on the wire.
 */
public enum MerchantOption {
    FIRST_NAME(1),
    LAST_NAME(2),
    PHONE(3),
    EMAIL(4),
    COMPANY(5),
    ADDRESS(6),
    CITY(7),
    COUNTRY(8),
    ZIP(9),
    NOTE(10);

    public final int code;

    private MerchantOption(int code) {
        this.code = code;
    }

    /**
     * An unknown code gives null.
     */
    public static MerchantOption fromCode(int code) {
        for (MerchantOption option : values()) {
            if (option.code == code) {
                return option;
            }
        }
        return null;
    }
}
