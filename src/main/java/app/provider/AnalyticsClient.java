package app.provider;

import app.support.EmptyHolder;

/**
 * The session's analytics client, built once per session from the service locator's holder and
 * handed out through the component providers. Its callers only hold and pass it on.
 */
public final class AnalyticsClient {
    public final EmptyHolder holder;

    public AnalyticsClient(EmptyHolder holder) {
        this.holder = holder;
    }
}
