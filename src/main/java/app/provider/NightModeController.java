package app.provider;

import app.payment3.BrandTheme;

/**
 * A controller for the night mode feature.
 */
public interface NightModeController {

    /**
     * Sets the night mode state.
     */
    void setNightModeState(NightModeState state);

    /**
     * Returns current night mode state.
     */
    NightModeState getNightModeState();

    /**
     * Applies a theme configuration.
     *
     * @param themeConfig a theme configuration to apply
     */
    void applyThemeConfig(BrandTheme themeConfig);

    /**
     * Whether the night mode is active or not.
     */
    boolean isNightModeActive();
}
