package camera;

/**
 * The branch a list row's kind selects: its position among the kind's constants (a header's
 * title is 0, its subtitle 1).
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static int typeOf(Enum<?> kind) {
        return kind.ordinal();
    }
}
