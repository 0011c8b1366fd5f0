package app.theme;

import app.state3.ThemeMode;

/**
 * One row of the appearance settings: the theme mode, the title shown for it, and whether it is
 * the mode in use.
 */
public final class ThemeStyle {
    public final ThemeMode mode;
    public final String title;
    public final boolean active;

    public ThemeStyle(ThemeMode mode, String title, boolean active) {
        this.mode = mode;
        this.title = title;
        this.active = active;
    }
}
