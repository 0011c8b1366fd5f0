package app.provider;

/**
 * A client could not be set up because the network failed; setting it up again may work.
 */
public class NetworkException extends RuntimeException {
    public NetworkException(Throwable cause) {
        super(cause);
    }
}
