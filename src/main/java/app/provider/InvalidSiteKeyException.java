package app.provider;

/**
 * The captcha service refused the site key; trying again with the same key cannot work.
 */
public class InvalidSiteKeyException extends RuntimeException {
    public InvalidSiteKeyException(String message) {
        super(message);
    }
}
