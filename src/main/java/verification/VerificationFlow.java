package verification;

import domain.VerificationMethod;
import phone.ResultHandler;
import phoneinput.ErrorHandler;

/**
 * One way of verifying a number: its method, where its result and error go, and what runs when it
 * ends.
 */
public final class VerificationFlow {
    public final VerificationMethod method;
    public final ResultHandler onResult;
    public final ErrorHandler onError;
    public Runnable callback;

    public VerificationFlow(VerificationMethod method, ResultHandler onResult, ErrorHandler onError) {
        this.method = method;
        this.onResult = onResult;
        this.onError = onError;
    }
}
