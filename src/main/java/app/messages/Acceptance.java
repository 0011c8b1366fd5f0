package app.messages;

/**
 * Where one side of an offer stands. The wire value is the number after each name.
 */
public enum Acceptance {
    PENDING(1),
    ACCEPTED(2),
    REJECTED(3);

    public final int value;

    private Acceptance(int value) {
        this.value = value;
    }

    /**
     * An unknown value gives null, which leaves a required acceptance unset.
     */
    public static Acceptance fromValue(int value) {
        for (Acceptance acceptance : values()) {
            if (acceptance.value == value) {
                return acceptance;
            }
        }
        return null;
    }
}
