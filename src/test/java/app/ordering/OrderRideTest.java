package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import app.availability.OrderStreamController;
import app.messaging.queue.SendItem;
import app.messaging.queue.SendItemQueue;
import app.payment3.Location2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;
import app.route.Route;
import app.session3.LocationProcessor;
import app.trips.Session;

import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OrderRideTest {

    static Waypoint point(double lat, double lon) {
        Waypoint waypoint = new Waypoint(WaypointType.POINT_ON_MAP);
        waypoint.location = new Location2(lat, lon, 0L);
        return waypoint;
    }

    @Test
    public void experiment() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        LocationProcessor processor = activity.getConnector().component;
        Session session = processor.dispatcher;
        Route route = new Route(processor.tripTracker);
        OrderStreamController order = new OrderStreamController(route, session);
        order.start(null);
        route.add(route.wrapPoint(point(52.52, 13.40)));
        route.add(route.wrapPoint(point(52.50, 13.45)));
        shadowOf(Looper.getMainLooper()).idle();
        for (Object item : (SendItemQueue) session.sendQueue.queue) {
            System.out.println("QUEUED " + ((SendItem) item).envelope);
        }
        System.out.println("STATES " + order.orderDetails);
    }
}
