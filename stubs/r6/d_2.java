// Stand-in for FIAM's CampaignImpressionList proto (firebase-inappmessaging, not served): the campaigns already seen.
package r6;

import com.google.protobuf.MessageStandIn;
import com.google.protobuf.v_2;

import java.util.Collections;
import java.util.List;

public final class d_2 extends MessageStandIn {
    @Override
    protected MessageStandIn newInstance() {
        return new d_2();
    }

    /** A builder starting from the list. */
    public static v_2 C(d_2 prototype) {
        return new v_2(prototype);
    }

    /** A builder of an empty list. */
    public static v_2 B() {
        return new v_2(new d_2());
    }

    /** Appends one impression. */
    public static void y(d_2 list, b_2 impression) {
        list.list("already_seen_campaigns").add(impression);
    }

    /** The impressions, in the order they were added. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<b_2> z() {
        return Collections.unmodifiableList((List) list("already_seen_campaigns"));
    }
}
