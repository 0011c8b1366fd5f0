package provider;

import app.provider.NightModeController;
import app.provider.NightModeState;

/**
 * What the app knows about its theme: whether it follows the device's night-mode setting, and
 * the mode the device is in now.
 */
public final class ThemeInfo {
    public final NightModeController controller;

    public ThemeInfo(NightModeController controller) {
        this.controller = controller;
    }

    /** True while the night-mode state is left to the device. */
    public boolean isFollowingSystem() {
        return controller.getNightModeState() == NightModeState.DEVICE_SPECIFIC;
    }

    /** The device's current mode: ON while night mode is active, OFF otherwise. */
    public NightModeState systemMode() {
        return controller.isNightModeActive() ? NightModeState.ON : NightModeState.OFF;
    }
}
