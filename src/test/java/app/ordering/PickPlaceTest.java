package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.booking2.WaypointPresenter;
import app.factory.ModeFactory;
import app.payment3.Address2;
import app.payment3.GeocodeRequest;
import app.payment3.GeocodeResponse;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.screen3.SelectEvent;
import app.screen3.TopUpEventMessage;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** Picking a place on the map: the pin's address comes from the server, and the screen returns it. */
@RunWith(AppTestRunner.class)
public class PickPlaceTest {

    private static WaypointPresenter openMapPick(Passenger app) {
        Waypoint pin = new Waypoint(WaypointType.LOCATION);
        pin.location = new Location2(52.52, 13.40, 0L);
        WaypointPresenter screen = (WaypointPresenter) new ModeFactory(app.screens, pin, 2).get();
        screen.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void pinOnTheMapGetsTheServersAddressAndIsReturned() throws Exception {
        Passenger app = new Passenger();
        WaypointPresenter screen = openMapPick(app);
        GeocodeRequest request = (GeocodeRequest) app.sent();
        assertEquals(52.52, request.point.latitude, 0.0);
        assertEquals(13.40, request.point.longitude, 0.0);

        GeocodeResponse reply = new GeocodeResponse();
        reply.address = new Address2(new Point2(52.52, 13.40));
        reply.address.street = "Unter den Linden";
        app.answer(reply);
        assertEquals("Unter den Linden", screen.waypoint.address.street);

        screen.handleEvent(new TopUpEventMessage(SelectEvent.SELECT, null));
        assertTrue(screen.finished);
        assertEquals("Unter den Linden", screen.waypoint.address.street);
    }

    @Test
    public void leavingTheMapReturnsNoPlace() {
        WaypointPresenter screen = openMapPick(new Passenger());
        screen.handleEvent(new TopUpEventMessage(SelectEvent.EXIT, null));
        assertTrue(screen.finished);
        assertNull(screen.waypoint);
    }
}
