/*
 * Holds one AnalyticsEvents reference, set once at construction.
 */
package app.provider;

public final class EventNameHolder {

    public final AnalyticsEvents filter;

    public EventNameHolder(final AnalyticsEvents filter) {
        this.filter = filter;
    }

}
