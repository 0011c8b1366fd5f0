package app.screens;

import app.contacts.ContactSource;
import app.request.ResolvedRequest;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Builds the progress dialog a screen shows while it waits: the profile's loading title, no
 * buttons and no close action. Kind 0 is the trip screen's, kind 1 the coupon screen's; both show
 * the same dialog.
 */
public final class AvailabilityClientFactory implements Supplier {
    public final ContactSource profile;
    public final int kind;

    public AvailabilityClientFactory(ContactSource profile, int kind) {
        this.profile = profile;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new ResolvedRequest(null, profile.loadingTitle(), null, null, new ArrayList(), null);
    }
}
