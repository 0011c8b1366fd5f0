/*
 * Holds the ServiceConfig and eight overlay factories that PaymentServiceProvider fills in after
 * construction and PaymentFlowMapper reads.
 */
package app.dispatch5;

import app.trips.ServiceConfig;
import mapoverlay.CircleOverlayFactory;
import mapoverlay.GroundOverlayFactory;
import mapoverlay.HeatmapOverlayFactory;
import mapoverlay.LineOverlayFactory;
import mapoverlay.MarkerOverlayFactory;
import mapoverlay.PolygonOverlayFactory;
import mapoverlay.PolylineOverlayFactory;
import mapoverlay.ToggleOverlayFactory;

public final class PaymentComponents {

    public final ServiceConfig eventBus;
    /**
     * The factory fields are not final and stay null until the provider assigns them; a
     * PaymentFlowMapper that reads one before then throws NullPointerException.
     */
    ToggleOverlayFactory bankFactory;
    public LineOverlayFactory cardFactory;
    GroundOverlayFactory cashFactory;
    CircleOverlayFactory cryptoFactory;

    MarkerOverlayFactory loanFactory;
    HeatmapOverlayFactory sepaFactory;
    public PolylineOverlayFactory walletFactory;
    PolygonOverlayFactory depositFactory;

    public PaymentComponents(final ServiceConfig eventBus) {
        this.eventBus = eventBus;
    }
}
