package wallet.topup;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.factory.CheckoutInteractor;
import app.factory.RouteFactory;
import app.provider.NightModeState;
import app.session3.LocationProcessor;
import app.state3.ThemeMode;
import app.ui.events.ModeSelectAction;
import app.ui.events.ModeSelectEvent;

import com.lanviren.taxi.passenger.application.PassengerApp;
import com.lanviren.taxi.passenger.view.PassengerLauncherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;

/**
 * The settings' theme screen as the session's flow runner builds it: a choice is stored in the
 * session's settings and a screen opened afterwards starts on it.
 */
@RunWith(AppTestRunner.class)
public class ThemeSettingsScreenTest {
    CheckoutInteractor flows;

    @Before
    public void startApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PassengerLauncherActivity activity = Robolectric.buildActivity(PassengerLauncherActivity.class, launch).setup().get();
        flows = ((LocationProcessor) PassengerApp.from(activity).getSessionComponent().target).dispatcher.configStore.checkoutInteractor();
    }

    ThemeSettingsPresenter open() {
        return (ThemeSettingsPresenter) new RouteFactory(flows, 20).get();
    }

    @Test
    public void chosenThemeIsStoredAndShownNextTime() {
        ThemeSettingsPresenter screen = open();
        screen.onEvent(new ModeSelectEvent(ModeSelectAction.SELECT_MODE, ThemeMode.DARK_MODE));
        assertEquals(NightModeState.ON, screen.settingsStore.getDarkMode());
        assertEquals(NightModeState.ON, open().themeMode);
    }

    @Test
    public void deviceDefaultIsStoredAsDeviceSpecific() {
        ThemeSettingsPresenter screen = open();
        screen.onEvent(new ModeSelectEvent(ModeSelectAction.SELECT_MODE, ThemeMode.USE_DEFAULT_SETTINGS));
        assertEquals(NightModeState.DEVICE_SPECIFIC, open().themeMode);
    }
}
