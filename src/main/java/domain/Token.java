package domain;

/**
 * A session token as the server issued it.
 */
public final class Token {
    public final String value;

    public Token(String value) {
        this.value = value;
    }
}
