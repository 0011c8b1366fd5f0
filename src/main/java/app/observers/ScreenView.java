package app.observers;

/**
 * Base of the views a screen presenter drives.
 */
public interface ScreenView {
}
