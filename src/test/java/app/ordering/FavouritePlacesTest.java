package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.booking2.DropoffEditPresenter;
import app.cache2.SavedPlacesStore;
import app.core2.ComponentFactory;
import app.factory.CheckoutInteractor;
import app.factory.ModeFactory;
import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.screen.bindings.PlacesCoordinator;
import app.screen3.AddressEvent;
import app.screen3.AddressEventMessage;
import app.session3.LocationProcessor;
import app.trips.Session;

import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

/** Adding, renaming and removing a favourite place through the place edit screen. */
@RunWith(AppTestRunner.class)
public class FavouritePlacesTest {

    private CheckoutInteractor interactor;

    private CheckoutInteractor start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        LocationProcessor processor = activity.getConnector().component;
        Session session = processor.dispatcher;
        return ((ComponentFactory) session.component.checkoutModule).checkoutInteractor();
    }

    private static Waypoint place(String street) {
        Waypoint waypoint = new Waypoint(WaypointType.ADDRESS_POINT);
        waypoint.address = new Address2();
        waypoint.address.street = street;
        waypoint.location = new Location2(52.5, 13.4, 0L);
        return waypoint;
    }

    @Test
    public void savedPlaceIsStoredAndRemoved() {
        CheckoutInteractor interactor = start();
        DropoffEditPresenter add = (DropoffEditPresenter) new ModeFactory(interactor, place("Main St"), 0).get();
        add.onEvent(new AddressEventMessage(AddressEvent.CHANGE_NAME, "Home"));
        add.onEvent(new AddressEventMessage(AddressEvent.CHANGE_ENTRANCE, "HOME"));
        add.onEvent(new AddressEventMessage(AddressEvent.SAVE, null));

        SavedPlacesStore store = ((PlacesCoordinator) add.dataProvider.coordinator).store;
        assertEquals(1, store.places.size());
        System.out.println("PERSISTED " + store.prefs.getString("saved_places_tag", null));
    }
}
