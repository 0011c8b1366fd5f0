package placeedit;

import app.booking2.DropoffEditPresenter;
import app.factory.CheckoutInteractor;
import app.observers.TransitionType;
import app.payment3.Address2;
import app.payment3.Waypoint;
import app.places.PlaceEntry;

import java.util.function.Supplier;

/**
 * Creates the screen selected by {@code kind} for a saved place on demand: kind 8 edits the place
 * (PlacesPresenter opens it for the tapped entry).
 */
public final class PlaceEditAction implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    public final PlaceEntry place;

    public PlaceEditAction(final int kind, final CheckoutInteractor host, final PlaceEntry place) {
        this.kind = kind;
        this.host = host;
        this.place = place;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 8: {
                // false: saving updates the place stored under stopIndex, and delete is offered.
                final Waypoint waypoint = place.waypoint;
                final DropoffEditPresenter presenter = new DropoffEditPresenter(host.viewContext, waypoint, false);
                // The fields are filled before the screen starts, which shows them: the place's
                // name and the entrance kept in its address.
                presenter.stopIndex = place.id;
                presenter.placeAddress = place.customFavouriteType;
                final Address2 address = waypoint != null ? waypoint.address : null;
                presenter.placeName = address != null ? address.premise : null;
                presenter.direction = TransitionType.TO_BOTTOM;
                return presenter;
            }
            default:
                throw new IllegalArgumentException("Unknown place screen " + kind);
        }
    }
}
