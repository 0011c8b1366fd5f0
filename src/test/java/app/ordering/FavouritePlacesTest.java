package app.ordering;

import static org.junit.Assert.assertEquals;
import app.payment3.EntityId;
import static org.junit.Assert.assertTrue;

import app.booking2.DropoffEditPresenter;
import app.booking2.PlacesPresenter;
import app.cache2.SavedPlacesStore;
import app.factory.ModeFactory;
import app.factory.RouteFactory;
import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.places.PlaceEntry;
import app.screen.bindings.PlacesCoordinator;
import app.screen3.AddressEvent;
import app.screen3.AddressEventMessage;
import app.screen3.PlacesEvent;
import app.screen3.PlacesEventMessage;

import org.junit.Test;
import org.junit.runner.RunWith;

import placeedit.PlaceEditAction;
import testing.AppTestRunner;
import testing.Passenger;

/** The favourite places list and its edit screen. */
@RunWith(AppTestRunner.class)
public class FavouritePlacesTest {

    private static void send(DropoffEditPresenter edit, AddressEvent kind, Object value) {
        edit.onEvent(new AddressEventMessage(kind, value));
    }

    @Test
    public void placeIsAddedRenamedAndRemovedAndKeptInStorage() {
        Passenger app = new Passenger();
        // The signed-in profile (AuthSucceededResponse.profileId) the places are kept under.
        app.session.orderId = new EntityId(5L, 6L);
        PlacesPresenter list = (PlacesPresenter) new RouteFactory(app.screens, 8).get();
        list.onStart();
        Waypoint street = new Waypoint(WaypointType.ADDRESS_POINT);
        street.address = new Address2(new Point2(52.5, 13.4));
        street.location = new Location2(52.5, 13.4, 0L);

        DropoffEditPresenter add = (DropoffEditPresenter) new ModeFactory(app.screens, street, 0).get();
        send(add, AddressEvent.CHANGE_NAME, "Home");
        send(add, AddressEvent.CHANGE_ENTRANCE, "Gate 2");
        send(add, AddressEvent.SAVE, null);
        PlaceEntry saved = (PlaceEntry) list.places.get(0);
        // The name is the favourite's own; the entrance goes into the address.
        assertEquals("Home", saved.customFavouriteType);
        assertEquals("Gate 2", saved.waypoint.address.premise);
        // Kept in storage: the store read back from it on the next start holds the place.
        SavedPlacesStore store = ((PlacesCoordinator) list.placesLoader.coordinator).store;
        assertEquals(1, new SavedPlacesStore(store.prefs).places.size());

        DropoffEditPresenter edit = (DropoffEditPresenter) new PlaceEditAction(8, app.screens, saved).get();
        send(edit, AddressEvent.CHANGE_NAME, "Work");
        send(edit, AddressEvent.SAVE, null);
        assertEquals(1, list.places.size());
        assertEquals("Work", ((PlaceEntry) list.places.get(0)).customFavouriteType);
        assertEquals("Gate 2", ((PlaceEntry) list.places.get(0)).waypoint.address.premise);

        list.onEvent(new PlacesEventMessage(PlacesEvent.DELETE_PLACE, saved.id));
        assertTrue(list.places.isEmpty());
        assertTrue(new SavedPlacesStore(store.prefs).places.isEmpty());
    }
}
