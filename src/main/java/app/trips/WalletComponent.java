package app.trips;

/**
 * The wallet screens' part of the session's graph: the dependencies their flows are built with.
 */
public final class WalletComponent {
    public final WalletDependencies parentDependencies;

    public WalletComponent(Session session) {
        this.parentDependencies = new WalletDependencies(session);
    }
}
