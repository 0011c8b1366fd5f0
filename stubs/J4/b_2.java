// Stand-in for FIAM's ClientSignals proto (firebase-inappmessaging, not served): the device facts sent with a campaign fetch.
package J4;

import com.google.protobuf.MessageStandIn;
import com.google.protobuf.v_2;

public final class b_2 extends MessageStandIn {
    @Override
    protected MessageStandIn newInstance() {
        return new b_2();
    }

    public static v_2 C() {
        return new v_2(new b_2());
    }

    /** Sets the app version. */
    public static void y(b_2 signals, String appVersion) {
        signals.fields.put("app_version", appVersion);
    }

    /** Sets the time zone. */
    public static void z(b_2 signals, String timeZone) {
        signals.fields.put("time_zone", timeZone);
    }

    /** Sets the platform version. */
    public static void A(b_2 signals, String platformVersion) {
        signals.fields.put("platform_version", platformVersion);
    }

    /** Sets the language code. */
    public static void B(b_2 signals, String languageCode) {
        signals.fields.put("language_code", languageCode);
    }
}
