package app.rpc.transport;

import app.rpc.Headers;
import app.rpc.stream.ChannelSource;

/**
 * A channel source that sends whole requests through its stub.
 */
public class Transport extends ChannelSource {
    /** Sends one request, its headers and its serialized payload. */
    public interface Stub {
        void sendRequest(Headers headers, byte[] payload);
    }

    public final Stub stub;

    public Transport(Stub stub) {
        this.stub = stub;
    }
}
