package listeners;

/**
 * Marks a screen that the app's listeners may be attached to; app screens combine it with the
 * navigation and transition contracts.
 */
public interface ScreenListener {
}
