/*
 * Pairs a ThemeMode with an override flag; both fields are final and unchecked.
 */
package app.state3;

public final class ThemeState {
    public final ThemeMode theme;
    public final boolean override;
    public ThemeState(ThemeMode theme, boolean override) {
        this.theme = theme;
        this.override = override;
    }
}
