package app.functions;

import android.view.HapticFeedbackConstants;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * An action on a clicked view, picked by kind: 22 gives the click its key feedback (the wallet
 * top-up confirm button), as app.core.ViewActions does for the transaction list's retry button.
 */
public final class LiftFunction implements Consumer {
    public final int kind;

    public LiftFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            default:
                ((View) obj).performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                return;
        }
    }
}
