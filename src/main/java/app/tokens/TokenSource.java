package app.tokens;

/**
 * Holds the token that a map gesture is rebuilt with.
 */
public final class TokenSource {
    public final String token;

    public TokenSource(String token) {
        this.token = token;
    }
}
