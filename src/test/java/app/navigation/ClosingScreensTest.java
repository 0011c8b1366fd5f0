package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.sidemenu.SideMenuTest;
import app.support.SharedPreferencesStore;

import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity;
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity;
import com.lanviren.taxi.android.presentation.view.ListPageActivity;
import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.android.presentation.view.UserInfoActivity;
import com.lanviren.taxi.passenger.view.PassengerEditWaypointsActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.StandIn;

/**
 * A screen closed by its navigation bar's back arrow or by the device's Back closes its controller
 * too, from the launcher over the stand-in: the screen that opened it opens it again.
 */
@RunWith(AppTestRunner.class)
public class ClosingScreensTest {
    /** Taps the side menu's row of that title. */
    static void menu(PassengerMainActivity main, String title) {
        StandIn.openMenu(main);
        StandIn.settle(300);
        for (View row : SideMenuTest.rows(main, R.id.id_03ac)) {
            if (title.equals(((TextView) row.findViewById(R.id.id_03a8)).getText().toString())) {
                StandIn.click(row);
            }
        }
    }

    /** The device's Back (a button's clicks count once in half a second: waits that long first). */
    static void back(Activity screen) {
        StandIn.settle(500);
        screen.onBackPressed();
        StandIn.settle(100);
    }

    @Test
    public void screensClosedByTheirBackArrowAndByBackOpenAgain() {
        StandIn standIn = new StandIn();
        String server = new SharedPreferencesStore(standIn.app).getString("key_custom_server_urls"); // the stand-in's address, as the start stores it
        PassengerMainActivity main = standIn.signIn("2025550143", "Anna Schmidt");
        // The menu's second list: the brand's "Become a driver", whose tap opens its page (a page of the stand-in's own address) in the browser.
        StandIn.openMenu(main);
        assertEquals(List.of("Become a driver"), StandIn.texts(main.findViewById(R.id.id_03a4)));
        StandIn.tap(SideMenuTest.rows(main, R.id.id_03a4).get(0));
        Intent page = shadowOf(standIn.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server + "/become-driver", page.getDataString());
        menu(main, "Settings");
        CustomerSettingsActivity settings = standIn.open(CustomerSettingsActivity.class);
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.navigation_title)).getText().toString()); // its toolbar's title
        StandIn.tap(settings.findViewById(R.id.navigation_route));
        assertTrue(settings.isFinishing());
        menu(main, "Settings");
        settings = standIn.open(CustomerSettingsActivity.class);
        back(settings);
        assertTrue(settings.isFinishing());
        menu(main, "Settings");
        back(standIn.open(CustomerSettingsActivity.class));
        // The route input, a step of the order's flow: Back leaves it as its cross does, and "Where to?" opens it again.
        StandIn.closeMenu(main);
        StandIn.tap(main.findViewById(R.id.buttonScheduled));
        PassengerEditWaypointsActivity route = standIn.open(PassengerEditWaypointsActivity.class);
        back(route);
        assertTrue(route.isFinishing());
        StandIn.tap(main.findViewById(R.id.buttonScheduled));
        back(standIn.open(PassengerEditWaypointsActivity.class));
        // The profile, after its personal information closed: its back arrow, then Back.
        menu(main, "My profile");
        PassengerProfileActivity profile = standIn.open(PassengerProfileActivity.class);
        assertEquals("My profile", ((TextView) profile.findViewById(R.id.navigation_title)).getText().toString());
        StandIn.tap(SideMenuTest.rows(profile, R.id.id_0323).get(0));
        back(standIn.open(UserInfoActivity.class));
        StandIn.tap(profile.findViewById(R.id.navigation_route));
        assertTrue(profile.isFinishing());
        menu(main, "My profile");
        profile = standIn.open(PassengerProfileActivity.class);
        back(profile);
        assertTrue(profile.isFinishing());
    }

    /** Closes the screen by its shown arrow, then opens it again and closes it by Back. */
    static <T extends Activity> void closedByItsArrowAndByBack(StandIn standIn, Class<T> type, int arrow, Runnable opener) {
        T screen = standIn.open(type);
        View shown = screen.findViewById(arrow);
        for (int i = 0; shown instanceof androidx.appcompat.widget.Toolbar && i < ((ViewGroup) shown).getChildCount(); i++) {
            if (((ViewGroup) shown).getChildAt(i) instanceof ImageButton) {
                shown = ((ViewGroup) shown).getChildAt(i); // the toolbar's navigation button
            }
        }
        assertTrue(type.getSimpleName() + "'s arrow", shown instanceof ImageView ? ((ImageView) shown).getDrawable() != null : ((TextView) shown).getCompoundDrawables()[0] != null);
        StandIn.tap(shown);
        assertTrue(type.getSimpleName() + " closed by its arrow", screen.isFinishing());
        opener.run();
        screen = standIn.open(type);
        back(screen);
        assertTrue(type.getSimpleName() + " closed by Back", screen.isFinishing());
    }

    @Test
    public void promotionsFeedbackAndGetInTouchCloseByTheirArrowAndByBack() {
        StandIn standIn = new StandIn();
        PassengerMainActivity main = standIn.signIn("2025550143", "Anna Schmidt");
        menu(main, "Promo codes");
        closedByItsArrowAndByBack(standIn, ListPageActivity.class, R.id.navigation_route, () -> menu(main, "Promo codes"));
        menu(main, "App feedback");
        closedByItsArrowAndByBack(standIn, FeedbackTopicsActivity.class, R.id.toolbar, () -> menu(main, "App feedback"));
        menu(main, "Settings");
        CustomerSettingsActivity settings = standIn.open(CustomerSettingsActivity.class);
        Runnable message = () -> StandIn.tap(SideMenuTest.rows(settings, R.id.settingsRows).get(2));
        message.run();
        closedByItsArrowAndByBack(standIn, GetInTouchActivity.class, R.id.navigation_back, message); // the arrow before its title
        back(settings);
        // Nothing left open keeps the main page's controller: "Where to?" opens the route input.
        StandIn.closeMenu(main);
        StandIn.tap(main.findViewById(R.id.buttonScheduled));
        standIn.open(PassengerEditWaypointsActivity.class);
    }
}
