/*
 * Checked exception whose only content is the wrapped cause.
 */
package exceptions;

public final class WrapperException extends Exception {

    public WrapperException(Throwable cause) {
        super(cause);
    }
}
