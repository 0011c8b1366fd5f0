package messages;

/**
 * Helpers for the int codes that stand for enum constants in messages: a code is the constant's
 * ordinal plus one, and 0 stands for no value.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /** The ordinal that a code stands for; a code of 0 (no value) throws. */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException("no value for the code");
        }
        return code - 1;
    }

    /** Same as {@link #ordinal(int)}. */
    public static int toIndex(int code) {
        return ordinal(code);
    }

    /** Whether two codes stand for the same constant. */
    public static boolean matches(int code, int other) {
        return code == other;
    }
}
