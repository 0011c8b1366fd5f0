package app.tokens;

/**
 * Holds the token that a map gesture is rebuilt with (a marker's options: its kind).
 */
public class TokenSource {
    public final String token;

    public TokenSource(String token) {
        this.token = token;
    }
}
