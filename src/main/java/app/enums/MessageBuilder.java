package app.enums;

/**
 * The branch a status code selects in the screens' switches (the trip screen's payment hint, the
 * rating screen's payment icon): the code itself, 0 standing for none; a negative code is none too.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static int resolveCode(int code) {
        return code > 0 ? code : 0;
    }
}
