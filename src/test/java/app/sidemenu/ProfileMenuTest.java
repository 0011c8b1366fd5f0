package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.booking2.ItemsPresenter;
import app.profile.ProfileItem;
import app.profile.ProfilePresenter;

import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerProfileActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;
import testing.SignedIn;

/** The profile menu item's screen, as the menu opens it once the passenger has saved items. */
@RunWith(AppTestRunner.class)
public class ProfileMenuTest {

    @Test
    public void opensTheProfileItems() {
        SignedIn passenger = new SignedIn();
        Passenger app = passenger.app;
        PassengerMainActivity page = passenger.main;
        home.OrderScreen main = (home.OrderScreen) page.getConnector().callback;
        // A saved item of the passenger's (the menu's wallet item store).
        main.screenHelper.menu.walletInteractor.itemStore.cache.items.put("saved", "item");

        Intent opened = SideMenuTest.tap(page, "My profile");
        assertEquals(PassengerProfileActivity.class.getName(), opened.getComponent().getClassName());
        ItemsPresenter profile = (ItemsPresenter) app.processor.registry.controllers.get(main);
        assertEquals(profile.controllerId, opened.getIntExtra("controller_id", -1));
        // The screen's activity asks the processor for its controller; the view's attach starts
        // it, which its rows list (a RecyclerView list, no item list view yet) cannot take: started here.
        app.processor.getController(profile.controllerId);
        profile.onStart();
        shadowOf(Looper.getMainLooper()).idle();

        ProfilePresenter view = (ProfilePresenter) profile.model.view;
        assertEquals(false, view.extraButton.visibleProperty.value);
        assertEquals(Arrays.asList(ProfileItem.USER_INFO, ProfileItem.DOCUMENTS), view.itemsList.items);
    }
}
