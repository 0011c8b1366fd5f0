package demo;

import swipedemo.SwipeDemoState;

/**
 * A list screen's side of the shared swipe demo state: starts its demo only while no other one
 * plays, and frees the state when its demo is over.
 */
public final class SwipeDemoHandler {
    public final SwipeDemoState state;

    public SwipeDemoHandler(SwipeDemoState state) {
        this.state = state;
    }

    /** Whether this screen may play its demo now; if so the state is taken until finish(). */
    public final boolean start() {
        if (this.state.isPlaying()) {
            return false;
        }
        this.state.setPlaying(true);
        return true;
    }

    public final void finish() {
        this.state.setPlaying(false);
    }
}
