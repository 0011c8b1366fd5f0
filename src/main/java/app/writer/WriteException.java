/*
 * Unchecked exception with a message and an optional cause, so a failure can be thrown on without
 * a throws clause.
 */
package app.writer;

public final class WriteException extends RuntimeException {
    public WriteException(String message) {
        super(message);
    }

    public WriteException(String message, Throwable cause) {
        super(message, cause);
    }
}
