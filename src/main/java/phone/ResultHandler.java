package phone;

import io.reactivex.rxjava3.functions.Consumer;

import phoneinput.PhoneVerificationModel;

/**
 * Keeps a verification flow's result in the model (kind 1); the number is no longer pending.
 */
public final class ResultHandler implements Consumer<Object> {
    public final PhoneVerificationModel model;
    public final int kind;

    public ResultHandler(PhoneVerificationModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        model.lastResult = result;
        model.pendingNumber = null;
    }
}
