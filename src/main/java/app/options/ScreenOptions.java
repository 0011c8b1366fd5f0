package app.options;

/**
 * Options of a screen, as flag bits the screen sets when it is built.
 */
public final class ScreenOptions {
    public final int flags;

    public ScreenOptions(int flags) {
        this.flags = flags;
    }
}
