package app.messages;

/**
 * How a form asks for a value, destination addresses for one. Codes 1 to 3 are the numbers sent
 * on the wire.
 */
public enum RequirementLevel {
    HIDDEN(1),
    OPTIONAL(2),
    REQUIRED(3);

    public final int code;

    private RequirementLevel(int code) {
        this.code = code;
    }

    /**
     * Any code other than 1 to 3, including 0, gives null.
     */
    public static RequirementLevel fromCode(int code) {
        for (RequirementLevel level : values()) {
            if (level.code == code) {
                return level;
            }
        }
        return null;
    }
}
