package retry;

import analytics.AnalyticsTracker;
import app.sink.SinkHolder;

/**
 * The order flow's documents check over the session's tracker (CommonUtils.create builds it with a
 * limit of 10 for the availability checker); limit is kept for the callers that read it.
 */
public final class RetryPolicy extends SinkHolder {
    public final int limit;

    public RetryPolicy(AnalyticsTracker tracker, int limit) {
        super(tracker);
        this.limit = limit;
    }
}
