/*
 * Three theme choices: follow default settings, force light mode, or force dark mode.
 */
package app.state3;

public enum ThemeMode {
    USE_DEFAULT_SETTINGS,
    LIGHT_MODE,
    DARK_MODE,
}
