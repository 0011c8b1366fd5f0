package app.presenter.state;

import app.screen.ScreenState;

/**
 * A screen state together with the payload that came with it.
 */
public final class PresenterSnapshot {
    public final ScreenState state;
    public final Object payload;

    public PresenterSnapshot(ScreenState state, Object payload) {
        this.state = state;
        this.payload = payload;
    }
}
