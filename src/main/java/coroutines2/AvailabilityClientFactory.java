package coroutines2;

import coroutine.Continuation2;

/**
 * Hands out one AvailabilityClient, built on the first call.
 */
public final class AvailabilityClientFactory {
    public AvailabilityClient client;

    /**
     * The suspend function's body; a frame resumed with its sign bit set goes on from its label.
     * It never has to wait, so it returns the client straight away.
     */
    public Object create(Object unused, Continuation2 completion) {
        ContinuationImpl frame;
        if (completion instanceof ContinuationImpl && (((ContinuationImpl) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (ContinuationImpl) completion;
            frame.label &= Integer.MAX_VALUE;
        } else {
            frame = new ContinuationImpl(this, completion);
        }
        synchronized (this) {
            if (client == null) {
                client = new AvailabilityClient();
            }
            frame.client = client;
        }
        frame.label = 1;
        return frame.client;
    }
}
