package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.session3.LocationProcessor;
import app.util.Dispatcher;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.robolectric.Robolectric;

/** Starts the launcher as the device does and gives the session processor it attached to. */
public final class Launch {
    public static LocationProcessor session() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        return settled((LocationProcessor) PassengerApp.from(activity).getSessionComponent().target);
    }

    /**
     * Runs the main looper until the app's first connect attempt has ended: connected, or failed
     * (no server answers at the built-in address) with what waited to be sent failed as unsent.
     */
    public static LocationProcessor settled(LocationProcessor app) {
        Dispatcher connector = app.sessionManager;
        for (int i = 0; i < 100 && !connector.connected && (connector.connection != null || connector.jobQueue.jobs.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }
}
