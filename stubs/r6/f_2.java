// Stand-in for FIAM's RequestingClientApp proto (firebase-inappmessaging, not served): the app asking for campaigns.
package r6;

import com.google.protobuf.MessageStandIn;
import com.google.protobuf.v_2;

public final class f_2 extends MessageStandIn {
    @Override
    protected MessageStandIn newInstance() {
        return new f_2();
    }

    public static v_2 B() {
        return new v_2(new f_2());
    }

    /** Sets the Firebase application id. */
    public static void y(f_2 app, String applicationId) {
        app.fields.put("google_app_id", applicationId);
    }

    /** Sets the installation id. */
    public static void z(f_2 app, String installationId) {
        app.fields.put("app_instance_id", installationId);
    }

    /** Sets the installation's auth token. */
    public static void A(f_2 app, String token) {
        app.fields.put("app_instance_id_token", token);
    }
}
