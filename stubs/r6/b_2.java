// Stand-in for FIAM's CampaignImpression proto (firebase-inappmessaging, not served): one campaign the user has seen.
package r6;

import com.google.protobuf.MessageStandIn;

public final class b_2 extends MessageStandIn {
    @Override
    protected MessageStandIn newInstance() {
        return new b_2();
    }

    /** The campaign id. */
    public String A() {
        return stringField("campaign_id");
    }
}
