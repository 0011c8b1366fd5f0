// Stand-in for Play services' reCAPTCHA result (play-services-safetynet internals): the token result (b) of a verification.
package z3;

public final class a_2 {
    public final TokenResult b;

    public a_2(TokenResult b) {
        this.b = b;
    }

    /** The reCAPTCHA token (a). */
    public static final class TokenResult {
        public final String a;

        public TokenResult(String a) {
            this.a = a;
        }
    }
}
