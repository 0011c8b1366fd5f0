/*
 * Serves as an RxJava callback for PlacesComponent, with kind choosing the behaviour. Kind 0
 * handles a loaded address by starting a fresh autocomplete session: it generates a random UUID,
 * keeps it on the owner and saves it in the preference store. Any other kind treats the value as a
 * Throwable and logs it, at debug level for a WrappedIOException and as an error otherwise.
 */
package places;

import app.logging.Logger;
import exceptions.WrappedIOException;
import app.payment3.Address2;
import app.sync.PreferenceStore;
import version.LogLevel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.UUID;

public final class AutocompleteConsumer implements Consumer {
    public final int kind;
    public final PlacesComponent owner;

    public AutocompleteConsumer(PlacesComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                // The loaded address is not used; only the session changes.
                Address2 address = (Address2) value;
                PlacesComponent component = owner;
                // Starts a new autocomplete session and stores its token
                String session = UUID.randomUUID().toString();
                component.container = session;
                ((PreferenceStore) component.deferredSet).putString("autocompleteSession", session);
                return;
            }
            default: {
                Throwable throwable = (Throwable) value;
                PlacesComponent component = owner;
                boolean offline = throwable instanceof WrappedIOException;
                Logger logger = (Logger) component.dependencySet;
                if (offline) {
                    logger.log(LogLevel.DEBUG, throwable, "NoInternetConnectionException on loading autocomplete places");
                } else {
                    logger.error("Error on loading autocomplete places", throwable);
                }
                return;
            }
        }
    }
}
