package app.telemetry;

/**
 * The graph's telemetry: its theme and the theme source it reads.
 */
public final class Telemetry {
    public final Object theme;
    public final Object themeSource;

    public Telemetry(Object theme, Object themeSource) {
        this.theme = theme;
        this.themeSource = themeSource;
    }
}
