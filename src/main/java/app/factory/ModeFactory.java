/*
 * Builds one of three waypoint-related presenters from the captured config, chosen by kind, each
 * time get is called. Every branch passes the host's view context and sets the TO_BOTTOM
 * direction. Kind is fixed at construction, so one factory always yields the same presenter type.
 */
package app.factory;

import app.booking2.AddressPresenter;
import app.booking2.DropoffEditPresenter;
import app.booking2.WaypointPresenter;
import app.checkout.Navigator;
import app.observers.TransitionType;
import app.payment3.Waypoint;

import java.util.function.Supplier;

/**
 * Creates the waypoint screen selected by {@code kind} on demand.
 */
public final class ModeFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    public final Waypoint config;

    public ModeFactory(final CheckoutInteractor host, final Waypoint config, final int kind) {
        this.kind = kind;
        this.host = host;
        this.config = config;
    }

    @Override
    public final Object get() {
        // Kind 0 gives the drop-off editor, kind 1 gives the address screen, and any other value,
        // negative ones included, gives the general waypoint screen; for example, kind 7 falls to
        // WaypointPresenter.
        switch (kind) {
            case 0: {
                // Only the drop-off editor takes the extra true argument; the other two take just
                // context and config.
                final Navigator navigator = new DropoffEditPresenter(host.viewContext, config, true);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 1: {
                final Navigator navigator = new AddressPresenter(host.viewContext, config);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            default: {
                final Navigator navigator = new WaypointPresenter(host.viewContext, config);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
        }
    }
}
