package phoneinput;

import service.Backend;
import verification.VerificationFlow;

/**
 * The state of verifying a phone number: the number waiting for its check, the flow chosen for
 * it, and the last result or error.
 */
public final class PhoneVerificationModel {
    public final Backend backend;
    public final Runnable flowCallback;
    public String pendingNumber;
    public VerificationFlow activeFlow;
    public Object lastResult;
    public Throwable lastError;

    public PhoneVerificationModel(Backend backend, Runnable flowCallback) {
        this.backend = backend;
        this.flowCallback = flowCallback;
    }
}
