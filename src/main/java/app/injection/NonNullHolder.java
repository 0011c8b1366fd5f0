/*
 * Holds one AnalyticsClient in a final public field; ProviderFactory branch 7 creates it after a
 * null check.
 */
package app.injection;

import app.provider.AnalyticsClient;

public final class NonNullHolder {
    public final AnalyticsClient source;

    public NonNullHolder(AnalyticsClient source) {
        this.source = source;
    }
}
