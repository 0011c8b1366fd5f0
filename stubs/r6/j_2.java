// Stand-in for FIAM's FetchEligibleCampaignsResponse proto (firebase-inappmessaging, not served): the fetched campaigns and when they expire.
package r6;

import com.google.protobuf.MessageStandIn;
import com.google.protobuf.v_2;

public final class j_2 extends MessageStandIn {
    private static final j_2 DEFAULT = new j_2();

    @Override
    protected MessageStandIn newInstance() {
        return new j_2();
    }

    /** A builder of an empty response. */
    public static v_2 C() {
        return new v_2(new j_2());
    }

    /** Sets the expiration, in epoch milliseconds. */
    public static void y(j_2 response, long expiration) {
        response.fields.put("expiration_epoch_timestamp_millis", expiration);
    }

    /** The default instance. */
    public static j_2 z() {
        return DEFAULT;
    }

    /** The expiration, in epoch milliseconds. */
    public long A() {
        return longField("expiration_epoch_timestamp_millis");
    }
}
