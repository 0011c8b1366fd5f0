package mappers;

import app.delivery.CheckoutSession;
import app.format.CoreLocale;
import app.instrument.OrderRepository;
import app.payment3.AccountInfo;
import app.payment3.Location2;
import app.places.PlaceEntry;
import app.util4.GeoMath;
import dropoffs.PredefinedDropoff;
import home.OrderScreen;

import java.util.function.BiFunction;
import java.util.stream.Stream;

/**
 * The order screen's two queries; kind selects which one apply runs.
 * <ul>
 * <li>0 (owner is the places DataProvider): the predefined dropoffs, from the saved places and
 * the current location. Each recent place with a waypoint becomes a dropoff; places within 350 m
 * of the current location are left out, as the places search's distance filter does (a null
 * location keeps every place).</li>
 * <li>1 (owner is the OrderScreen): the delivery order, fetched for the session's account and
 * locale through the shared delivery session that the add-on URL was parsed into.</li>
 * </ul>
 */
public final class WalletFunction implements BiFunction {
    public final Object owner;
    public final int kind;

    public WalletFunction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                Stream places = (Stream) first;
                Location2 location = (Location2) second;
                return places
                        .filter(place -> {
                            PlaceEntry entry = (PlaceEntry) place;
                            if (!entry.recent || entry.waypoint == null) {
                                return false;
                            }
                            Location2 position = entry.waypoint.location;
                            return location == null || position == null
                                    || GeoMath.distanceBetween(location, position) > 350.0f;
                        })
                        .map(place -> new PredefinedDropoff(((PlaceEntry) place).waypoint));
            }
            default: {
                OrderScreen screen = (OrderScreen) this.owner;
                OrderRepository repository = screen.orderRepository;
                return repository.fetchOrderDetails((CheckoutSession) repository.scheduler, (AccountInfo) first,
                        (CoreLocale) second);
            }
        }
    }
}
