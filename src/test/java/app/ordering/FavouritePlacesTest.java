package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.booking2.DropoffEditPresenter;
import app.booking2.PlacesPresenter;
import app.cache2.SavedPlacesStore;
import app.core2.ComponentFactory;
import app.factory.CheckoutInteractor;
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

import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import placeedit.PlaceEditAction;
import testing.AppTestRunner;

/** The favourite places list and its edit screen: adding, renaming and removing a place. */
@RunWith(AppTestRunner.class)
public class FavouritePlacesTest {

    /** The screens' flow runner, from the session the launcher starts. */
    static CheckoutInteractor startApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        return ((ComponentFactory) activity.getConnector().component.dispatcher.component.checkoutModule).checkoutInteractor();
    }

    static Waypoint address(String street) {
        Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
        waypoint.address = new Address2(new Point2(52.5, 13.4));
        waypoint.address.street = street;
        waypoint.location = new Location2(52.5, 13.4, 0L);
        return waypoint;
    }

    private static void send(DropoffEditPresenter edit, AddressEvent kind, Object value) {
        edit.onEvent(new AddressEventMessage(kind, value));
    }

    @Test
    public void placeIsAddedRenamedAndRemovedAndKeptInStorage() {
        CheckoutInteractor interactor = startApp();
        PlacesPresenter list = (PlacesPresenter) new RouteFactory(interactor, 8).get();
        list.onStart();
        assertEquals(0, list.places.size());

        DropoffEditPresenter add = (DropoffEditPresenter) new ModeFactory(interactor, address("Main St"), 0).get();
        send(add, AddressEvent.CHANGE_NAME, "Home");
        send(add, AddressEvent.CHANGE_ENTRANCE, "Gate 2");
        send(add, AddressEvent.SAVE, null);
        assertEquals(1, list.places.size());
        PlaceEntry saved = (PlaceEntry) list.places.get(0);
        // The name is the favourite's own; the entrance goes into the address (its premise).
        assertEquals("Home", saved.customFavouriteType);
        assertEquals("Gate 2", saved.waypoint.address.premise);
        // Written to storage: a store read back from it (as on the next start) holds the place.
        SavedPlacesStore store = ((PlacesCoordinator) list.placesLoader.coordinator).store;
        assertEquals(1, new SavedPlacesStore(store.prefs).places.size());

        // Tapping the place opens it for editing; saving replaces it under its id.
        DropoffEditPresenter edit = (DropoffEditPresenter) new PlaceEditAction(8, interactor, saved).get();
        send(edit, AddressEvent.CHANGE_NAME, "Work");
        send(edit, AddressEvent.SAVE, null);
        assertEquals(1, list.places.size());
        assertEquals("Work", ((PlaceEntry) list.places.get(0)).customFavouriteType);
        assertEquals("Gate 2", ((PlaceEntry) list.places.get(0)).waypoint.address.premise);
        assertEquals(saved.id, ((PlaceEntry) list.places.get(0)).id);

        list.onEvent(new PlacesEventMessage(PlacesEvent.DELETE_PLACE, saved.id));
        assertTrue(list.places.isEmpty());
        assertTrue(new SavedPlacesStore(store.prefs).places.isEmpty());
    }
}
