package app.activityresult;

import app.contracts.ResultContract;

/**
 * The contract and callback registered under one key.
 */
public final class CallbackEntry {
    public final ResultContract contract;
    public final ResultCallback callback;

    public CallbackEntry(ResultContract contract, ResultCallback callback) {
        this.contract = contract;
        this.callback = callback;
    }
}
