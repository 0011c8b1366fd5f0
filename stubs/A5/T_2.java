// Stand-in for FIAM's RateLimitProto.Counter (firebase-inappmessaging, not served): how often a limiter fired, and since when.
package A5;

import com.google.protobuf.MessageStandIn;
import com.google.protobuf.v_2;

public final class T_2 extends MessageStandIn {
    @Override
    protected MessageStandIn newInstance() {
        return new T_2();
    }

    /** A builder starting from the counter. */
    public static v_2 F(T_2 counter) {
        return new v_2(counter);
    }

    /** Clears the value. */
    public static void z(T_2 counter) {
        counter.fields.remove("value");
    }

    /** Sets the value. */
    public static void y(T_2 counter, long value) {
        counter.fields.put("value", value);
    }

    /** The value. */
    public long D() {
        return longField("value");
    }
}
