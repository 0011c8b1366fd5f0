/*
 * Consumer that adds the network operator, the connection type and the VPN flag to an event.
 */
package analytics2;

import java.util.function.Consumer;

public final class NetworkPropertySetter implements Consumer<AnalyticsEvent> {

    public final String operator;
    public final String connectionType;
    public final boolean withVpn;

    public NetworkPropertySetter(String operator, String connectionType, boolean withVpn) {
        this.operator = operator;
        this.connectionType = connectionType;
        this.withVpn = withVpn;
    }

    @Override
    public void accept(AnalyticsEvent event) {
        event.putString("operator", operator);
        event.putString("connection_type", connectionType);
        // The boolean is boxed and stored as the string "true" or "false", not as a number.
        event.putObject(withVpn, "with_vpn");
    }
}
