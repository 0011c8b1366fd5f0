/*
 * Continuation object for a suspending call to AvailabilityClientFactory.create. It stores the
 * resumed result and the step label, and resuming re-enters create with this same object.
 */
package coroutines2;

import continuation.ContinuationBase;

import coroutine.Continuation2;

public final class ContinuationImpl extends ContinuationBase {
    public AvailabilityClient client;
    public Object result;
    public int label;
    public final AvailabilityClientFactory this$0;

    public ContinuationImpl(AvailabilityClientFactory availabilityClientFactory, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = availabilityClientFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the re-entry as a resumption, while the low bits
        // keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.create(null, this);
    }
}
