package app.binding;

/**
 * Holds the session's feedback sync client (SyncClient) whose topics a screen subscribes to.
 */
public final class ClientHolder {
    public final Object source;
    public final int kind;

    public ClientHolder(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
