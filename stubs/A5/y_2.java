// Stand-in for FIAM's ImpressionStorageClient (firebase-inappmessaging internals, not served): the impressions store and its in-memory copy.
package A5;

import io.reactivex.rxjava3.core.Maybe;

public final class y_2 {
    /** The store the impressions are written to. */
    public final ProtoStorageClient a;
    /** The impressions last written, read before the store. */
    public Maybe<Object> b = Maybe.empty();

    public y_2(ProtoStorageClient storage) {
        this.a = storage;
    }
}
