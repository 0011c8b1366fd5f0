package app.observers;

/**
 * A view that a presenter attaches to and detaches from.
 */
public interface ControllerView extends ScreenView {
}
