package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.payment3.BrandContact;
import app.payment3.UpdateStatus;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

/** The favourite places, opened from the side menu's settings. */
@RunWith(AppTestRunner.class)
public class FavouritePlacesTest {

    @Test
    public void settingsOpenTheSavedPlaces() {
        Intent opened = SettingsRowsTest.tap(new SettingsRowsTest().open(UpdateStatus.LATEST, new BrandContact()).get(0));
        Activity places = Robolectric.buildActivity(PassengerFavouritePlacesActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My places", ((Toolbar) places.findViewById(R.id.places_list_toolbar)).getTitle().toString());
        assertEquals("Saved places", ((TextView) places.findViewById(R.id.places_list_header)).getText().toString());
    }
}
