package app.rpc.message;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request message ready to be written to a stream.
 */
public interface MessageBuffer {
    void writeTo(OutputStream out) throws IOException;
}
