package app.strings;

import app.contacts.ContactSource;
import app.ride.RideSession;

/**
 * The texts a screen shows, read from its ride session each time they are asked for, so a change
 * of the session's locale is seen (the add-card screen's labels and hints).
 */
public final class ContactSources {
    public final RideSession session;

    public ContactSources(RideSession session) {
        this.session = session;
    }

    public ContactSource get() {
        return session.getProfile();
    }

    /** The hint the region field shows before a region is picked: the texts' region label. */
    public String getRegionHint() {
        return get().getRegion();
    }
}
