/*
 * IOException that carries only the throwable given as its cause.
 */
package exceptions;

import java.io.IOException;

public final class WrappedIOException extends IOException {

    public WrappedIOException(Throwable cause) {
        super(cause);
    }
}
