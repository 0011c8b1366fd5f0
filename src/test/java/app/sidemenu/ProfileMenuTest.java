package app.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.booking2.ItemsPresenter;
import app.booking2.MenuPresenter;
import app.booking2.ScreenVariant;
import app.profile.ProfileItem;
import app.profile.ProfilePresenter;
import app.screen3.MenuToggleEvent;
import app.screen3.TripWrapper;

import com.lanviren.taxi.passenger.view.PassengerProfileActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import testing.AppTestRunner;
import testing.Passenger;

/** The profile menu item's screen, as the menu opens it once the passenger has saved items. */
@RunWith(AppTestRunner.class)
public class ProfileMenuTest {

    @Test
    public void opensTheProfileItems() {
        Passenger app = new Passenger();
        ScreenVariant main = new ScreenVariant(app.screens.viewContext, 0);
        MenuPresenter menu = new MenuPresenter(app.screens.viewContext, main);
        menu.walletInteractor.itemStore.cache.items.put("saved", "item");

        menu.onEvent(new TripWrapper(MenuToggleEvent.SELECT_MENU_ITEM, CardType.PROFILE));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
