package app.provider;

import app.logging.Logger;
import app.payment3.BrandTheme;

import com.google.android.gms.internal.measurement.R1_2;

import theme.ThemeCodec;

import storage.KeyValueStore;

public final class NotificationSettings {
    /** The log of the app's notification settings screen calls. */
    public static final Logger logger = Logger.forClass(NotificationSettings.class);

    public final NightModeController controller;
    public final KeyValueStore prefs;
    /** The theme as the processor reports it at start: whether it follows the device. */
    public final provider.ThemeInfo themeInfo;

    /**
     * A stored theme config is applied right away; an absent or unparsable one is skipped.
     */
    public NotificationSettings(final R1_2 controller, KeyValueStore storage) {
        this.controller = controller;
        this.prefs = storage;
        this.themeInfo = new provider.ThemeInfo(controller);

        BrandTheme initialThemeConfig = ThemeCodec.parse(
                storage.getString("themeConfig"));
        if (initialThemeConfig != null) {
            controller.applyThemeConfig(initialThemeConfig);
        }
    }

    /**
     * A missing or unknown stored value reads as OFF.
     */
    public final NightModeState getNightMode() {
        String selected = prefs.getString("NIGHT_MODE_STATE_KEY");
        if (selected == null) {
            return NightModeState.OFF;
        }
        NightModeState newMode;
        switch (selected) {
            case "NIGHT_MODE_STATE_ON":
                newMode = NightModeState.ON;
                break;
            case "NIGHT_MODE_STATE_DEVICE_SPECIFIC":
                newMode = NightModeState.DEVICE_SPECIFIC;
                break;
            case "NIGHT_MODE_STATE_OFF":
            default:
                newMode = NightModeState.OFF;
                break;
        }
        return newMode;
    }

    /**
     * The controller is updated before the value is saved, so a throw from the controller leaves
     * the stored value unchanged.
     */
    public final void setNightMode(NightModeState state) {
        controller.setNightModeState(state);
        switch (state) {
            case ON:
                prefs.putString("NIGHT_MODE_STATE_KEY", "NIGHT_MODE_STATE_ON");
                break;
            case DEVICE_SPECIFIC:
                prefs.putString("NIGHT_MODE_STATE_KEY",
                        "NIGHT_MODE_STATE_DEVICE_SPECIFIC");
                break;
            case OFF:
                prefs.putString("NIGHT_MODE_STATE_KEY",
                        "NIGHT_MODE_STATE_OFF");
                break;
            default:
                break;
        }
    }

    /** The night mode under the names the theme settings screen reads and sets it by. */
    public final NightModeState getDarkMode() {
        return getNightMode();
    }

    public final void setDarkMode(NightModeState state) {
        setNightMode(state);
    }

    /** The night mode under the names the processor reads and applies it by at start. */
    public final NightModeState currentMode() {
        return getNightMode();
    }

    public final void applyMode(NightModeState state) {
        setNightMode(state);
    }

}
