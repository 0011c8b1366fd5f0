package testing;

import android.content.Intent;

import app.session3.LocationProcessor;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.robolectric.Robolectric;

/** Starts the launcher as the device does and gives the session processor it attached to. */
public final class Launch {
    public static LocationProcessor session() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        return (LocationProcessor) PassengerApp.from(activity).getSessionComponent().target;
    }
}
