package app.observers;

/**
 * A screen that a controller shows, such as an activity; controllers attach it, send it events
 * and set its exit transition.
 */
public interface ScreenView {
}
