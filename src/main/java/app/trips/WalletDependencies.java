package app.trips;

import app.icons.IconResolver;
import app.wiring.ServiceDependencies;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * Builds the dependencies of a wallet screen's flow from the session: its texts and formatters,
 * the icons, its clock and the main-thread scheduler, as each screen controller builds its own.
 */
public final class WalletDependencies {
    public final Session session;

    public WalletDependencies(Session session) {
        this.session = session;
    }

    /** A fresh set for one flow; each call builds a new one. */
    public final ServiceDependencies createChildDependencies() {
        return new ServiceDependencies(this.session.messageFilter, new IconResolver(), this.session.connection, AndroidSchedulers.mainThread());
    }
}
