// Stand-in for FIAM's storage write callable (firebase-inappmessaging internals, not served): kind 1 writes the message to the store.
package A5;

import java.util.concurrent.Callable;

public final class M_2 implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public M_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        if (kind == 1) {
            ((ProtoStorageClient) first).write(second);
            return second;
        }
        throw new IllegalStateException("Unknown kind " + kind);
    }
}
