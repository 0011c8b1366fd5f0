package app.ui.colors;

public interface ColorHolder {
    /**
     * Default available to every implementer: the shared ThemeColors instance.
     */
    ThemeColors DEFAULT_VALUE = ThemeColors.INSTANCE;

    /** The same shared instance, under the names the colour getters' callers use. */
    ThemeColors themeColors = ThemeColors.INSTANCE;

    ThemeColors primaryColors = ThemeColors.INSTANCE;

    ThemeColors colorSource = ThemeColors.INSTANCE;
}
