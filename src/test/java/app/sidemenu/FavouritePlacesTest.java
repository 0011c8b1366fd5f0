package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.authentication.SignInByPhoneTest;
import app.ordering.OrderFromMainPageTest;
import app.payment3.Address2;
import app.payment3.AutocompleteRequest;
import app.payment3.AutocompleteResponse;
import app.payment3.BrandContact;
import app.payment3.PlaceDetailsRequest;
import app.payment3.PlaceDetailsResponse;
import app.payment3.Point2;
import app.payment3.UpdateStatus;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerEditPlaceActivity;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;
import com.lanviren.taxi.passenger.view.PassengerSelectAddressActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import testing.AppTestRunner;
import testing.StandIn;

/** The favourite places, opened from the side menu's settings: their title and header, back, and a place added on the address screen, named and deleted. */
@RunWith(AppTestRunner.class)
public class FavouritePlacesTest {
    /**
     * One per test instance; its passenger's app answers the requests the screens send, so open
     * must run before any answer is given.
     */
    final SettingsRowsTest settings = new SettingsRowsTest();

    Activity open() {
        // SettingsRowsTest.tap returns the intent the tap started; row 0 of the settings is the
        // one that leads here, as the assertions on the title show.
        Intent opened = SettingsRowsTest.tap(settings.open(UpdateStatus.LATEST, new BrandContact()).get(0));
        Activity places = Robolectric.buildActivity(PassengerFavouritePlacesActivity.class, opened).setup().visible().get();
        // Runs what setup posted to the main looper, so the title, header and list are bound
        // before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return places;
    }

    /**
     * Waits for the adapter to hold a row, lays the list out by hand and returns its first child.
     */
    static View first(RecyclerView list) {
        // Sleeps at most 40 times while the adapter is empty. If no row ever arrives the loop just
        // ends, getChildAt(0) returns null, and the caller fails on that null view.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 0; i++) {
            SignInByPhoneTest.sleep();
        }
        // A RecyclerView adds its child views only while laid out; without measure and layout,
        // getChildAt(0) would have nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void settingsOpenTheSavedPlacesWhoseAddLabelAddsAPlace() {
        Activity places = open();
        assertEquals("My places", ((TextView) places.findViewById(R.id.navigation_title)).getText().toString());
        assertEquals("Saved places", ((TextView) places.findViewById(R.id.places_list_header)).getText().toString());
        // No saved places yet: the add-favourite label shows; the navigation bar's button adds a place on the address screen.
        assertEquals(View.VISIBLE, places.findViewById(R.id.lbu_favourite_places_activity_label).getVisibility());
        // The navigation bar's back button starts the address screen rather than leaving, so the
        // started intent's component is checked.
        Intent address = SettingsRowsTest.tap(places.findViewById(R.id.navigation_back));
        assertEquals(PassengerSelectAddressActivity.class.getName(), address.getComponent().getClassName());
        // The route button instead finishes the places screen; the looper is idled first so the
        // finish has run when it is checked.
        StandIn.click(places.findViewById(R.id.navigation_route));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(places.isFinishing());
    }

    @Test
    public void aPlaceFoundOnTheAddressScreenIsSavedAndItsRowOpensIt() {
        Activity places = open();
        Intent opened = SettingsRowsTest.tap(places.findViewById(R.id.navigation_back));
        Activity address = Robolectric.buildActivity(PassengerSelectAddressActivity.class, opened).setup().visible().get();
        // The address screen searches with its empty input as soon as it opens; an empty
        // AutocompleteResponse answers that first request.
        settings.passenger.app.answer(AutocompleteRequest.class, new AutocompleteResponse()); // the empty field's search
        assertTrue(ShadowLog.getLogsForTag("PlacesComponent").isEmpty()); // an answer without hints is no error
        StandIn.type(address.findViewById(R.id.waypoint_name_input), "Alexanderplatz");
        // answer returns the request it answered, so its input shows that the typed text reached
        // the search.
        assertEquals("Alexanderplatz", settings.passenger.app.answer(AutocompleteRequest.class, OrderFromMainPageTest.alexanderplatz()).input);
        // Tapping the first suggestion sends a PlaceDetailsRequest; the answer below gives it a
        // point and a street.
        StandIn.click(first(address.findViewById(R.id.list)));
        PlaceDetailsResponse details = new PlaceDetailsResponse();
        details.address = new Address2(new Point2(52.5219, 13.4132));
        details.address.street = "Alexanderplatz";
        settings.passenger.app.answer(PlaceDetailsRequest.class, details);
        // Gives the app time to handle the details answer before the address screen's finishing is
        // checked.
        SignInByPhoneTest.sleep();
        assertTrue(address.isFinishing());

        RecyclerView rows = places.findViewById(R.id.actions_recycler_view);
        // Until it is named, the new place's row is labelled with the street from the details
        // answer.
        assertEquals("Alexanderplatz", ((TextView) first(rows).findViewById(R.id.button_icon_label)).getText().toString());
        // Its row opens it: named and saved, it opens again with its name, and its delete button removes it.
        Activity edit = editor(first(rows));
        // Typing into the floor-id field and clicking the intercom-id view is what names and saves
        // the place, as the finishing and the row's new label below show.
        StandIn.type(edit.findViewById(R.id.activity_edit_place_floor), "Home");
        StandIn.click(edit.findViewById(R.id.activity_edit_place_intercom));
        SignInByPhoneTest.sleep();
        assertTrue(edit.isFinishing());
        assertEquals("Home", ((TextView) first(rows).findViewById(R.id.button_icon_label)).getText().toString()); // its row shows the name
        edit = editor(first(rows));
        assertEquals("Home", StandIn.edit(edit.findViewById(R.id.activity_edit_place_floor)).getText().toString());
        // On the second opening, the back button removes the place: the editor finishes and the
        // list is left with no rows.
        StandIn.click(edit.findViewById(R.id.navigation_back));
        SignInByPhoneTest.sleep();
        assertTrue(edit.isFinishing());
        // The count is read straight from the adapter because first would wait on an empty list
        // and then return null.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Checks that the row's tap targets the edit screen before building it, so a wrong destination
     * fails as a class-name mismatch.
     */
    static Activity editor(View row) {
        Intent opened = SettingsRowsTest.tap(row);
        assertEquals(PassengerEditPlaceActivity.class.getName(), opened.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(PassengerEditPlaceActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }
}
