package app.presenter.state;

/**
 * States of the sliding panel.
 */
public enum PanelState {
    MINIMIZED,
    MINIMIZING,
    MAXIMIZING,
    MAXIMIZED
}
