/*
 * Stores the error a verification flow reports on the shared PhoneVerificationModel, where the
 * next error overwrites it.
 */
package phoneinput;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Keeps a verification flow's error in the model (kind 2).
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final PhoneVerificationModel model;
    public final int kind;

    public ErrorHandler(PhoneVerificationModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        // Unlike ResultHandler, pendingNumber is left as it was.
        model.lastError = error;
    }
}
