package app.rpc.stream;

import app.rpc.CallOptions;
import app.rpc.message.MessageBuffer;

/**
 * The client side of one call's stream.
 */
public interface ClientStream {
    void writeMessage(MessageBuffer message);

    void request(int numMessages);

    void flush();

    boolean isReady();

    ClientStream setCallOptions(CallOptions callOptions);

    void close();
}
