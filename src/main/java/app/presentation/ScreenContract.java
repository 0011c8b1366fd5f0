package app.presentation;

/**
 * The views a documents screen offers to its presenter.
 */
public interface ScreenContract {
}
