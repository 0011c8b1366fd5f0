/*
 * Tests the settings screen that the side menu of a signed-in passenger opens. Each test first
 * calls open, which signs in with a given version-check answer and brand contact, taps the menu's
 * Settings row through SideMenuTest.tap, builds the started activity and returns its rows. titles
 * reads each row's title, and tap clicks one row and returns the intent it started. The fields
 * settings and passenger are set only by open, so open must run before anything reads them.
 */
package app.sidemenu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.payment3.BrandContact;
import app.payment3.UpdateStatus;

import com.lanviren.taxi.android.presentation.view.GetInTouchActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** The settings screen the side menu opens: its rows, as the brand's contacts and an update make them, and their clicks. */
@RunWith(AppTestRunner.class)
public class SettingsRowsTest {
    Activity settings;
    SignedIn passenger;

    /** Signs in as the version check answers, opens the settings from the side menu and gives its rows. */
    List<View> open(UpdateStatus status, BrandContact brand) {
        passenger = new SignedIn(status, brand);
        // SideMenuTest.tap clears earlier started intents before it clicks, so opened is the
        // intent from this tap alone.
        Intent opened = SideMenuTest.tap(passenger.main, "Settings");
        assertEquals(CustomerSettingsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("ControllerRegistry").isEmpty()); // the row opens its screen alone, no second one refused
        // setup runs create, start and resume, and visible attaches the window, so the rows can be
        // laid out.
        settings = Robolectric.buildActivity(CustomerSettingsActivity.class, opened).setup().visible().get();
        // Idling the main looper runs posted work, such as filling the row list, before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return SideMenuTest.rows(settings, R.id.settingsRows);
    }

    /**
     * Reads each row's title view in row order; a row without an R.id.title view would throw a
     * NullPointerException at getText.
     */
    static List<String> titles(List<View> rows) {
        List<String> titles = new ArrayList<>();
        for (View row : rows) {
            titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Taps the row and gives the intent its screen started. */
    static Intent tap(View row) {
        StandIn.click(row);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue and gives null when nothing
        // started, which the call row's check relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theBrandsContactsAndAnUpdateAddTheirRows() {
        BrandContact brand = new BrandContact();
        brand.contactEmail = "help@taxi.example";
        brand.contactPhone = "+4930123456";
        brand.showPoweredBy = false;
        List<View> rows = open(UpdateStatus.UPDATE_AVAILABLE, brand);
        // The contact e-mail and phone add the Message row, and UPDATE_AVAILABLE adds the last
        // row; index 2 below is therefore Message.
        assertEquals(List.of("Saved places", "Appearance", "Message", "Update available"), titles(rows));
        Intent message = tap(rows.get(2));
        assertEquals(GetInTouchActivity.class.getName(), message.getComponent().getClassName());
        Activity getInTouch = Robolectric.buildActivity(GetInTouchActivity.class, message).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Contact us", ((TextView) getInTouch.findViewById(R.id.navigation_back)).getText().toString());
        List<View> links = SideMenuTest.rows(getInTouch, R.id.links); // the phone, then the e-mail
        // The chooser carries the real mail intent in EXTRA_INTENT, so it is unwrapped before its
        // action and address are checked.
        Intent mail = tap(links.get(1)).getParcelableExtra(Intent.EXTRA_INTENT); // in a chooser: nothing here resolves it
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[] {"help@taxi.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertNull(tap(links.get(0))); // a call is confirmed first
        // Tapping the confirm dialog's button starts the call, which is again wrapped in a chooser
        // and unwrapped on the next line.
        ProfileMenuTest.tap(ProfileMenuTest.button(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("tel:+4930123456", call.getDataString());
    }

    @Test
    public void withoutContactsOrUpdateOnlySavedPlacesAndAppearanceAreShown() {
        // An empty BrandContact and LATEST give only the two fixed rows, so index 0 is Saved
        // places.
        List<View> rows = open(UpdateStatus.LATEST, new BrandContact());
        assertEquals(List.of("Saved places", "Appearance"), titles(rows));
        assertEquals(PassengerFavouritePlacesActivity.class.getName(), tap(rows.get(0)).getComponent().getClassName());
    }
}
