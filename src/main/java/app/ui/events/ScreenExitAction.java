package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum ScreenExitAction {
    /**
     * Single kind; the screen can only be exited.
     */
    EXIT;
}
