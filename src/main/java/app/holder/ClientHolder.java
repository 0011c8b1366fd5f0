package app.holder;

/**
 * Holds the session's feedback sync client (Handler2) that a screen sends its requests through.
 */
public final class ClientHolder {
    public final Object handler;
    public final int kind;

    public ClientHolder(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }
}
