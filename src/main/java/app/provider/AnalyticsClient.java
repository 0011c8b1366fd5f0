package app.provider;

import app.format.CoreLocale;
import app.support.EmptyHolder;

import java.util.Locale;

/**
 * The session's analytics client, built once per session from the service locator's holder and
 * handed out through the component providers. Its callers hold and pass it on, and read the
 * current locale through it.
 */
public final class AnalyticsClient {
    public final EmptyHolder holder;

    public AnalyticsClient(EmptyHolder holder) {
        this.holder = holder;
    }

    /**
     * The device's current locale (OptionalHolder resets the session's message filter to it when
     * the system locale changes); a locale without a country has no region.
     */
    public CoreLocale current() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return new CoreLocale(locale.getLanguage(), country.isEmpty() ? null : country);
    }

    /** The client's current state (the device locale), as the location processor hands it to the session's connection state. */
    public CoreLocale currentState() {
        return current();
    }
}
