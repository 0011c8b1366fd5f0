package app.callbacks.screen;

import java.util.function.Consumer;

/**
 * What a screen hands its picks to, picked by kind. Kind 7: the preorder time screen's listener
 * when the screen is opened for its result: the picked time (0 for "now") comes back to the opener
 * as that result, so the listener itself has nothing more to do with it.
 */
public final class ScreenCallback implements Consumer {
    public final int kind;

    public ScreenCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default:
                // The time is the screen's result (PreorderScreen.preorderTime).
                return;
        }
    }
}
