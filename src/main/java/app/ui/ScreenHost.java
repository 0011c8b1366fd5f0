package app.ui;

/**
 * Host that a screen is shown in.
 */
public interface ScreenHost {
}
