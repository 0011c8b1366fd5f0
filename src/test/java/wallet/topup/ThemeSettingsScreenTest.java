package wallet.topup;

import static org.junit.Assert.assertEquals;

import app.factory.CheckoutInteractor;
import app.factory.RouteFactory;
import app.provider.NightModeState;
import app.state3.ThemeMode;
import app.ui.events.ModeSelectAction;
import app.ui.events.ModeSelectEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Launch;

/**
 * The settings' theme screen as the session's flow runner builds it: a choice is stored in the
 * session's settings and a screen opened afterwards starts on it.
 */
@RunWith(AppTestRunner.class)
public class ThemeSettingsScreenTest {
    @Test
    public void chosenThemeIsStoredAndShownNextTime() {
        CheckoutInteractor flows = Launch.session().dispatcher.configStore.checkoutInteractor();
        ThemeSettingsPresenter screen = (ThemeSettingsPresenter) new RouteFactory(flows, 20).get();
        screen.onEvent(new ModeSelectEvent(ModeSelectAction.SELECT_MODE, ThemeMode.DARK_MODE));

        assertEquals(NightModeState.ON, screen.settingsStore.getDarkMode());
        assertEquals(NightModeState.ON, ((ThemeSettingsPresenter) new RouteFactory(flows, 20).get()).themeMode);
    }
}
