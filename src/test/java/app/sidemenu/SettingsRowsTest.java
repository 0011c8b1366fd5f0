package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.checkout.Navigator;
import app.payment3.BrandContact;

import com.lanviren.taxi.android.presentation.view.GetInTouchActivity;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.PassengerFavouritePlacesActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;

import java.util.ArrayList;
import java.util.List;

import notifications.NotificationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Passenger;
import testing.SignedIn;

/** The settings screen the side menu opens: its rows, as the brand's contacts and an update make them, and their clicks. */
@RunWith(AppTestRunner.class)
public class SettingsRowsTest {
    SignedIn passenger = new SignedIn();
    Passenger app = passenger.app;
    home.OrderScreen main;

    app.menu.MenuPresenter open() {
        PassengerMainActivity page = passenger.main;
        main = (home.OrderScreen) page.getConnector().callback;
        Intent opened = SideMenuTest.tap(page, "Settings");
        assertEquals(CustomerSettingsActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(CustomerSettingsActivity.class, opened).create().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return (app.menu.MenuPresenter) ((Navigator) app.processor.registry.controllers.get(main)).model.view;
    }

    static List<String> labels(app.menu.MenuPresenter view) {
        List<String> labels = new ArrayList<>();
        for (Object row : view.menuList.items) {
            labels.add(((NotificationItem) row).label);
        }
        return labels;
    }

    @Test
    public void rowsShowTheWaysToGetInTouchAndTheUpdate() {
        // What the server's initialize answer gives the session: the brand's contacts, a newer version's link.
        app.session.accountInfo = new BrandContact();
        app.session.accountInfo.contactEmail = "help@taxi.example";
        app.session.readySubject.onSuccess("https://store.example/app");
        assertEquals(List.of("Saved places", "Message", "Update available"), labels(open()));
    }

    @Test
    public void withoutContactsOrUpdateOnlySavedPlacesIsShown() {
        app.session.accountInfo = new BrandContact();
        app.menu.MenuPresenter view = open();
        assertEquals(List.of("Saved places"), labels(view));

        // A newer version reported while the screen is open adds its row.
        app.session.readySubject.onSuccess("https://store.example/app");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Saved places", "Update available"), labels(view));
    }

    @Test
    public void rowClicksOpenTheirScreens() {
        app.session.accountInfo = new BrandContact();
        app.session.accountInfo.contactPhone = "+4930123456";
        app.session.accountInfo.showPoweredBy = false;
        app.menu.MenuPresenter view = open();
        Navigator settings = (Navigator) app.processor.registry.controllers.get(main);

        view.menuList.itemClicks.onNext(view.menuList.items.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent places = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PassengerFavouritePlacesActivity.class.getName(), places.getComponent().getClassName());
        ((Navigator) app.processor.registry.controllers.get(settings)).dismiss();

        view.menuList.itemClicks.onNext(view.menuList.items.get(1));
        shadowOf(Looper.getMainLooper()).idle();
        Intent contact = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GetInTouchActivity.class.getName(), contact.getComponent().getClassName());
    }
}
