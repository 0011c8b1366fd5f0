// Stand-in for gRPC's CallOptions and its builder (io.grpc internals, private in the served grpc-api): a call's deadline, executor and custom options.
package He;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class d_2 {
    /** The deadline, or null for none. */
    public r_2 e;
    /** The executor the call's callbacks run on, or null. */
    public Executor f;
    public final Map<Object, Object> options = new LinkedHashMap<>();

    public d_2() {
    }

    /** A copy of the options, as built from a builder. */
    public d_2(d_2 from) {
        this.e = from.e;
        this.f = from.f;
        this.options.putAll(from.options);
    }

    /** A builder (a changeable copy) of the options. */
    public static d_2 b(d_2 options) {
        return new d_2(options);
    }

    /** A copy with one custom option set. */
    public d_2 c(Object key, Object value) {
        d_2 copy = new d_2(this);
        copy.options.put(key, value);
        return copy;
    }
}
