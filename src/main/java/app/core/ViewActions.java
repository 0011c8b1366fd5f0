package app.core;

import android.view.HapticFeedbackConstants;
import android.view.View;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * An action on a clicked view, picked by kind: 6 gives the click its key feedback (the transaction
 * list's retry button).
 */
public final class ViewActions implements Consumer {
    public final int kind;

    public ViewActions(int kind) {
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
