// Stand-in for FIAM's RateLimitProto.RateLimit (firebase-inappmessaging, not served): the counters by limiter key.
package A5;

import com.google.protobuf.MessageStandIn;
import com.google.protobuf.v_2;

import java.util.Map;

public final class W_2 extends MessageStandIn {
    @Override
    protected MessageStandIn newInstance() {
        return new W_2();
    }

    /** A builder starting from the limits. */
    public static v_2 B(W_2 limits) {
        return new v_2(limits);
    }

    /** The counters by limiter key, to change in place. */
    public static Map<Object, Object> y(W_2 limits) {
        return limits.map("limits");
    }
}
