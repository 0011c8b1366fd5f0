package app.ui.colors;

public interface ColorHolder {
    /**
     * Default available to every implementer: the shared ThemeColors instance.
     */
    ThemeColors DEFAULT_VALUE = ThemeColors.INSTANCE;
}
