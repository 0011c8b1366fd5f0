package actions;

import app.checkout.Navigator;

import io.reactivex.rxjava3.functions.Action;

/**
 * What a screen does once its work completes, by kind: 12 (the default tip screen, after the new
 * default is stored) closes the screen.
 */
public final class CompleteAction implements Action {
    public final Navigator screen;
    public final int kind;

    public CompleteAction(Navigator screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                screen.close();
                return;
        }
    }
}
