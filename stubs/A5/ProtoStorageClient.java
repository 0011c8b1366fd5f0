// Stand-in for FIAM's ProtoStorageClient (firebase-inappmessaging internals, not served): keeps the last message written, for reads after it.
package A5;

public final class ProtoStorageClient {
    private Object stored;

    public synchronized void write(Object message) {
        this.stored = message;
    }

    public synchronized Object read() {
        return stored;
    }
}
