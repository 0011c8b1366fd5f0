package app.proto3;

import java.io.IOException;

/**
 * Raised when wire data can't be read as a message: it ends early, or is malformed.
 */
public class MessageException extends IOException {
    public MessageException(String message) {
        super(message);
    }

    /**
     * The input ended inside a field, or a length pointed past the end of the data.
     */
    public static MessageException truncatedMessage() {
        return new MessageException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }
}
