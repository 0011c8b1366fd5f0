/*
 * A javax.inject Provider whose fixed index decides what get() builds from the wrapped provider.
 * Index 0 creates a ScreenFeature and fills its TripFormViewModel interactor from profile data.
 * Index 2 returns the wrapped value cast to SyncState. Every other index wraps the wrapped value
 * in a new Formatter. Cases 0 and default build a new object on each call.
 */
package app.di.bindings;

import app.payment3.MessageRegistry;
import app.wiring.ServiceDependencies;
import app.contacts.ContactSource;
import formatting.Formatter;
import app.screen.ScreenFeature;

public final class SessionProvider implements javax.inject.Provider {
    public final int index;
    /**
     * This provider is asked again on every get(). It must supply ServiceDependencies for index 0,
     * a SyncState for 2 and a MessageRegistry for anything else, or the cast throws
     * ClassCastException.
     */
    public final javax.inject.Provider provider;

    public SessionProvider(javax.inject.Provider provider2, int i) {
        this.index = i;
        this.provider = provider2;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                ScreenFeature view = new ScreenFeature((ServiceDependencies) this.provider.get(), 6);
                ContactSource tripData = view.components.getProfile();
                // The feature's interactor must be a TripFormViewModel at runtime. Its fields are
                // filled before the feature is returned, so the caller gets an already populated
                // form.
                TripFormViewModel target = (TripFormViewModel) view.interactor;
                // mapField and passengersField are disabled, paymentField starts at Boolean.FALSE,
                // and the remaining fields take the profile's title, addresses and rating.
                target.mapField.setEnabled(false);
                target.notesField.setLabel(tripData.getTitle());
                target.notesField.setError(4);
                target.dropoffField.setValue(tripData.getDropoffAddress());
                target.paymentField.setValue(Boolean.FALSE);
                target.ratingField.setValue(tripData.getRating());
                target.pickupField.setValue(tripData.getPickupAddress());
                target.passengersField.setEnabled(false);
                return view;
            case 2:
                // The session's sync state, as the wrapped provider keeps it (one for the session).
                return (sync.SyncState) this.provider.get();
            // Any index other than 0 and 2 builds a Formatter.
            default:
                return new Formatter((MessageRegistry) this.provider.get());
        }
    }
}
