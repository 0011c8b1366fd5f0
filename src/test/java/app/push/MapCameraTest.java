package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.camera.CameraMove;
import app.payment3.Location2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.SignedIn;

/**
 * The main page's map camera before the map is ready (Google's map renderer never becomes ready
 * here): the user's location arrives, the page looks the spot up and fits its map to it, and the
 * camera move waits for the map instead of touching the missing one; nothing fails.
 */
@RunWith(AppTestRunner.class)
public class MapCameraTest {

    @Test
    public void locationBeforeTheMapIsReadyQueuesTheCameraMove() {
        SignedIn passenger = new SignedIn();
        Location2 here = new Location2();
        here.latitude = 52.52;
        here.longitude = 13.405;
        here.accuracy = 20f;
        here.time = System.currentTimeMillis();
        List<Throwable> errors = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        passenger.app.processor.onLocationUpdate(here); // as the device's location service reports it
        shadowOf(Looper.getMainLooper()).idle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(List.of(), errors);

        home.OrderScreen page = (home.OrderScreen) passenger.main.getConnector().callback;
        CameraMove waiting = page.routeMapPresenter.mapController.queuedMove;
        assertEquals(52.52, waiting.square.point.latitude, 1e-6);
    }
}
