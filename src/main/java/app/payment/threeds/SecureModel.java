package app.payment.threeds;

/**
 * The 3-D Secure page's redirect handling: the issuer's pages redirect among themselves while the
 * check runs, so each redirect is loaded by the page itself (false: not taken over here); the end
 * of the check comes from the page's script bridge, not from a redirect.
 */
public final class SecureModel {
    public boolean onCommentResult(String url) {
        return false;
    }
}
