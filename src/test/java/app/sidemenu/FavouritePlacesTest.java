package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;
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

/** The favourite places, opened from the side menu's settings: their title and header, and back. */
@RunWith(AppTestRunner.class)
public class FavouritePlacesTest {

    @Test
    public void settingsOpenTheSavedPlacesAndBackLeavesThem() {
        Intent opened = SettingsRowsTest.tap(new SettingsRowsTest().open(UpdateStatus.LATEST, new BrandContact()).get(0));
        Activity places = Robolectric.buildActivity(PassengerFavouritePlacesActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My places", ((Toolbar) places.findViewById(R.id.places_list_toolbar)).getTitle().toString());
        assertEquals("Saved places", ((TextView) places.findViewById(R.id.places_list_header)).getText().toString());
        // The toolbar's back arrow (its image button) leaves the screen.
        Toolbar toolbar = places.findViewById(R.id.places_list_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(places.isFinishing());
    }
}
