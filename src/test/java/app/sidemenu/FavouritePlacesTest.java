package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.payment3.BrandContact;
import app.payment3.UpdateStatus;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

/** The favourite places, opened from the side menu's settings: their title and header, adding a place, and back. */
@RunWith(AppTestRunner.class)
public class FavouritePlacesTest {

    @Test
    public void settingsOpenTheSavedPlacesWhoseAddLabelAddsAPlace() {
        Intent opened = SettingsRowsTest.tap(new SettingsRowsTest().open(UpdateStatus.LATEST, new BrandContact()).get(0));
        Activity places = Robolectric.buildActivity(PassengerFavouritePlacesActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My places", ((TextView) places.findViewById(R.id.navigation_title)).getText().toString());
        assertEquals("Saved places", ((TextView) places.findViewById(R.id.places_list_header)).getText().toString());
        // No saved places yet: the add-favourite label shows; the navigation bar's button adds a place on the address screen.
        assertEquals(View.VISIBLE, places.findViewById(R.id.lbu_favourite_places_activity_label).getVisibility());
        Intent address = SettingsRowsTest.tap(places.findViewById(R.id.navigation_back));
        assertEquals(PassengerSelectAddressActivity.class.getName(), address.getComponent().getClassName());
        places.findViewById(R.id.navigation_route).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(places.isFinishing());
    }
}
