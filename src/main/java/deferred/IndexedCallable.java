package deferred;

import app.navigation.NavigationInfo;
import app.screen.bindings.PlacesCoordinator;
import app.trip.data.TripRepository;

import java.util.concurrent.Callable;

/**
 * A lookup run when its Maybe is subscribed; the kind is the caller's tag. Kind 20 (RouteFunction
 * kind 5) finds the saved place an "order to saved place" link names under
 * ORDER_TO_SAVED_PLACE_ID_KEY; an id the store doesn't hold gives null (an empty Maybe), a
 * malformed id fails the call.
 */
public final class IndexedCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndexedCallable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 20: {
                NavigationInfo link = (NavigationInfo) argument;
                int placeId = Integer.parseInt(link.data.get("ORDER_TO_SAVED_PLACE_ID_KEY"));
                PlacesCoordinator places = (PlacesCoordinator) ((TripRepository) target).errorMapper.get();
                return places.store.places.get(placeId);
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
