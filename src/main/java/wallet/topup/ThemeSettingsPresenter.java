/*
 * Lets the user pick the app's night-mode setting from three options. `showThemeOptions` lists all
 * three and flags the one equal to `themeMode`. A selection writes the matching `NightModeState`
 * to `settingsStore`, reads the stored value back into `themeMode`, and redraws the list. Both
 * fields are public and not assigned in this file, so `settingsStore` must be set before a mode is
 * selected.
 */
package wallet.topup;

import java.util.ArrayList;

import app.checkout.BaseScreenPresenter;
import app.notifications.TopUpFeature;
import app.passenger.view.ItemBinder;
import app.provider.NightModeState;
import app.provider.NotificationSettings;
import app.state3.ItemsAction;
import app.state3.ThemeMode;
import app.state3.ThemeState;
import app.ui.events.ModeSelectAction;
import app.ui.events.ModeSelectEvent;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import app.modes.select.ModeSelectView;
import presenter.BasePresenter;
import app.notify.ViewContext;

public final class ThemeSettingsPresenter extends BaseScreenPresenter {
  public NotificationSettings settingsStore;
  public NightModeState themeMode;

  public ThemeSettingsPresenter(ViewContext viewContext) {
    super(viewContext);
  }

  /**
   * When `themeMode` is null, or matches none of the three states, no option is flagged.
   */
  public final void showThemeOptions() {
    ArrayList arrayList = new ArrayList(3);
    arrayList.add(new ThemeState(ThemeMode.USE_DEFAULT_SETTINGS, this.themeMode == NightModeState.DEVICE_SPECIFIC));
    arrayList.add(new ThemeState(ThemeMode.LIGHT_MODE, this.themeMode == NightModeState.OFF));
    arrayList.add(new ThemeState(ThemeMode.DARK_MODE, this.themeMode == NightModeState.ON));
    dispatch(ItemsAction.SHOW_ITEMS, arrayList);
  }

  @Override
  public final BasePresenter createView(ServiceDependencies dependencies) {
    TopUpFeature topUpFeature = new TopUpFeature(dependencies, 8);
    ModeSelectView binding = (ModeSelectView) topUpFeature.binding;
    binding.backIcon.setText(topUpFeature.icons.get("ARROW_LEFT"));
    binding.backIcon.setTextColor(topUpFeature.theme.current().primaryColor());
    binding.actionIcon.setVisible(false);
    binding.titleText.setText(topUpFeature.localization().themeSettingsTitle());
    binding.itemList.setBinder(new ItemBinder(1));
    return topUpFeature;
  }

  @Override
  public final void onEvent(EnumValueBase event) {
    ModeSelectEvent modeSelectEvent = (ModeSelectEvent) event;
    int ordinal = ((ModeSelectAction) modeSelectEvent.type).ordinal();
    // Ordinal 0 closes the screen and ordinal 1 applies the chosen mode. Any other ordinal is
    // ignored.
    if (ordinal == 0) {
      close();
    } else if (ordinal == 1) {
      ThemeMode selectedMode = (ThemeMode) modeSelectEvent.value;
      int ordinal2 = selectedMode.ordinal();
      // Mode ordinal 0 maps to `DEVICE_SPECIFIC`, 1 to `OFF`, and 2 to `ON`. Any other value
      // writes nothing, but the list is still reread and redrawn.
      if (ordinal2 != 0) {
        if (ordinal2 != 1) {
          if (ordinal2 == 2) {
            this.settingsStore.setDarkMode(NightModeState.ON);
          }
        } else {
          this.settingsStore.setDarkMode(NightModeState.OFF);
        }
      } else {
        this.settingsStore.setDarkMode(NightModeState.DEVICE_SPECIFIC);
      }
      // The flag is taken from the store rather than from the selection, so the list shows what
      // was saved.
      this.themeMode = this.settingsStore.getDarkMode();
      showThemeOptions();
    }
  }
}
