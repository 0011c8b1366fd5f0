// Stand-in for FIAM's InstallationIdResult (firebase-inappmessaging internals, not served): the installation id and its auth token.
package A5;

public final class e_2 {
    public final String a;
    public final Token b;

    public e_2(String installationId, Token token) {
        this.a = installationId;
        this.b = token;
    }

    /** The installation's auth token. */
    public static final class Token {
        public final String a;

        public Token(String token) {
            this.a = token;
        }
    }
}
