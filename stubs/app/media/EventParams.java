// Stand-in for Google Analytics for Firebase's measurement EventParams (play-services-measurement internal, not public): an event's parameters held in a Bundle.
package app.media;

import android.os.Bundle;

public final class EventParams {
    private final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A copy of the parameters, so callers can't change the held ones. */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
