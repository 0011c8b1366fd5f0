// Stand-in for FIAM's FetchEligibleCampaignsRequest proto (firebase-inappmessaging, not served): the campaign fetch request.
package r6;

import com.google.protobuf.MessageStandIn;
import com.google.protobuf.v_2;

import java.util.List;

public final class h_2 extends MessageStandIn {
    private static final h_2 DEFAULT = new h_2();

    @Override
    protected MessageStandIn newInstance() {
        return new h_2();
    }

    public static v_2 D() {
        return new v_2(new h_2());
    }

    /** The default instance. */
    public static h_2 C() {
        return DEFAULT;
    }

    /** Sets the project number. */
    public static void y(h_2 request, String projectNumber) {
        request.fields.put("project_number", projectNumber);
    }

    /** Appends the impressions already seen. */
    public static void z(h_2 request, List<?> impressions) {
        request.list("already_seen_campaigns").addAll(impressions);
    }

    /** Sets the client signals. */
    public static void A(h_2 request, J4.b_2 clientSignals) {
        request.fields.put("client_signals", clientSignals);
    }

    /** Sets the requesting app. */
    public static void B(h_2 request, f_2 app) {
        request.fields.put("requesting_client_app", app);
    }
}
