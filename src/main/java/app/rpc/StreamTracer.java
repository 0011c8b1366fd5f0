package app.rpc;

/**
 * Observes the messages of a stream: which message is sent and its sizes. Each callback does
 * nothing unless a tracer overrides it.
 */
public abstract class StreamTracer {
    public void onIndex(int index) {
    }

    public void onWire(long wireSize, long approxWireSize, int index) {
    }

    public void onUncompressed(long size) {
    }

    public void onWireSize(long size) {
    }
}
