package holders;

/**
 * A wrapper of one of the payment feature's sources (the session's bus, the flagged request
 * service or a lookup binder), chosen by kind, that its users read back as client.
 */
public final class ClientHolder {
    public final int kind;
    public final Object client;

    public ClientHolder(Object client, int kind) {
        this.kind = kind;
        this.client = client;
        this.bus = client;
    }

    /** The wrapped source again, under the name the trip payment screen reads the session's bus by. */
    public final Object bus;
}
