/*
 * Supplier whose kind picks what to resolve for the session's locale: kind 0 gives stop labels,
 * and any other kind gives a contact source. Each get repeats the lookup without caching.
 */
package app.lazy;

import app.lookup.ContactLookup;

import app.stoplabels.DefaultStopLabels;
import app.stops.StopLabels;

import app.format.CoreLocale;
import app.ride.RideSession;
import app.contacts.ContactSource;
import app.contacts.DefaultContactSource;

import java.util.function.Supplier;

public final class LazyFactory implements Supplier {
    public final int kind;
    public final RideSession session;

    public LazyFactory(RideSession rideSession, int i) {
        this.kind = i;
        this.session = rideSession;
    }

    // Tries the current locale, then the fallback locale, then the defaults
    @Override
    public final Object get() {
        int i = this.kind;
        // Any value other than 0 falls through to the contact-source branch.
        if (i == 0) {
            CoreLocale locale = this.session.locale;
            StopLabels labels = android.support.v4.media.session.a_2.F(locale.toTag());
            if (labels == null) {
                // A tag that carries a region is retried with its bare language; a tag without a
                // region goes straight to the default.
                if (locale.hasRegion()) {
                    labels = android.support.v4.media.session.a_2.F(locale.language);
                    // A language-level match is returned at once, so the default is built only
                    // when both lookups come back null.
                    if (labels != null) {
                        return labels;
                    }
                }
                labels = new DefaultStopLabels(11);
            }
            return labels;
        } else {
            CoreLocale locale = this.session.locale;
            ContactSource strings = ContactLookup.find(locale.toTag());
            // Follows the same full-tag, then language, then default order as the stop-label
            // branch.
            if (strings == null) {
                if (locale.hasRegion()) {
                    strings = ContactLookup.find(locale.language);
                    if (strings != null) {
                        return strings;
                    }
                }
                strings = new DefaultContactSource(11);
            }
            return strings;
        }
    }
}
