package app.sidemenu;

import static org.junit.Assert.assertEquals;
import app.payment3.EntityId;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.booking2.MenuPresenter;
import androidx.core.view.GravityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.drawerlayout.widget.DrawerLayout;

import app.messages.BrandConfig;
import app.messages.PassengerProperties;
import app.checkout.Navigator;
import app.module.ModuleComponent;
import app.order.flow.OrderScreen;
import app.screen3.MenuEvent;
import app.screen3.MenuToggleEvent;
import app.screen3.PaymentWrapper;
import app.screen3.TripWrapper;
import app.push.PushModule;
import app.sync.PreferenceStore;

import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity;
import com.lanviren.taxi.android.presentation.view.ListPageActivity;
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity;
import com.lanviren.taxi.passenger.view.PassengerMainActivity;
import com.lanviren.taxi.passenger.view.PassengerTripsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import trips.TripListView;

import testing.AppTestRunner;
import testing.Passenger;

/** The side menu's items, each opening its screen as a child of the screen the menu is on. */
@RunWith(AppTestRunner.class)
public class SideMenuTest {
    Passenger app;
    OrderScreen main;
    MenuPresenter menu;

    PassengerMainActivity activity;

    @Before
    public void openMenu() {
        app = new Passenger();
        // What signing in gives the session. No sign-in step shows the main page yet (nothing
        // starts CallbackConsumer kind 21), so the main screen is opened in its activity here.
        app.session.pendingMsg = new BrandConfig();
        app.session.clientConfig = new PassengerProperties();
        app.session.orderId = new EntityId(5L, 6L);
        main = new home.OrderScreen(app.screens.viewContext);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), PassengerMainActivity.class)
                .putExtra("controller_id", main.getOrRegisterId());
        activity = Robolectric.buildActivity(PassengerMainActivity.class, page).setup().visible().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu = new MenuPresenter(app.screens.viewContext, main);
    }

    @Test
    public void mainPageShowsTheMainScreenAndOpensItsSideMenu() {
        assertSame(main, activity.getConnector().callback);
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(activity, main.model.viewHolder.view); // the order screen's sheet is on the page
        DrawerLayout drawer = activity.findViewById(com.lanviren.taxi.passenger.R.id.id_03a6);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        List<Integer> slides = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                slides.add(state);
            }
        });
        activity.getMenu().open();
        assertEquals(List.of(DrawerLayout.STATE_SETTLING), slides); // the drawer slides open
    }

    /** Picks the item; its screen's activity is started for the controller opened under the menu's screen. */
    Navigator pick(CardType item, Class<?> activity) {
        menu.onEvent(new TripWrapper(MenuToggleEvent.SELECT_MENU_ITEM, item));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), opened.getComponent().getClassName());
        Navigator screen = (Navigator) app.processor.registry.controllers.get(main);
        assertEquals(screen.controllerId, opened.getIntExtra("controller_id", -1));
        return screen;
    }

    @Test
    public void itemsOpenTheirScreens() {
        Navigator trips = pick(CardType.MY_ORDERS, PassengerTripsActivity.class);
        assertNotNull(((TripListView) trips.model.view).toolbar.title.value);
        trips.dismiss();
        Navigator promo = pick(CardType.PROMO, ListPageActivity.class);
        assertEquals("Promotions", ((ModuleComponent) promo.model.view).titleLabel.textProperty.value);
        promo.dismiss();
        Navigator help = pick(CardType.APP_FEEDBACK, FeedbackTopicsActivity.class);
        assertEquals("Help message", ((PushModule) help.model.view).titleText.textProperty.value);
        help.dismiss();
        Navigator settings = pick(CardType.SETTINGS, CustomerSettingsActivity.class);
        // The settings rows list (ScreenDelegate kind 10).
        assertTrue(settings.model.view instanceof app.menu.MenuPresenter);
    }

    @Test
    public void settingsBackLeavesAndFreesTheMenu() {
        Navigator settings = pick(CardType.SETTINGS, CustomerSettingsActivity.class);
        // The help route that SETTINGS also starts finds the menu's screen holding the settings.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        settings.onStateEvent(new PaymentWrapper(MenuEvent.EXIT, null));
        assertTrue(settings.finished);
        assertNull(app.processor.registry.controllers.get(main));
        pick(CardType.MY_ORDERS, PassengerTripsActivity.class);
    }

    @Test
    public void becomeDriverEntryIsCountedAndOpensItsPage() {
        PreferenceStore counts = menu.preferences.preferences;
        menu.onEvent(new TripWrapper(MenuToggleEvent.TOGGLE_MENU, true));
        assertNull(counts.getString("BECOME_DRIVER_SHOWN_TIMES", null)); // no become-driver page known

        menu.becomeDriverUrl = "https://drivers.example";
        menu.onEvent(new TripWrapper(MenuToggleEvent.TOGGLE_MENU, false));
        for (int i = 0; i < 11; i++) {
            menu.onEvent(new TripWrapper(MenuToggleEvent.TOGGLE_MENU, true));
        }
        assertEquals("10", counts.getString("BECOME_DRIVER_SHOWN_TIMES", null));

        // Picking it hands the menu's view the page to open (the menu's NAVIGATE render message).
        menu.onEvent(new TripWrapper(MenuToggleEvent.SELECT_MENU_ITEM, CardType.BECOME_A_DRIVER));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
