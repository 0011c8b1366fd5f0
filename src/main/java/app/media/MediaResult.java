package app.media;

/**
 * A result that carries one payload; ResponseMapper kind 3 unwraps it.
 */
public final class MediaResult {
    public final Object payload;

    public MediaResult(Object payload) {
        this.payload = payload;
    }
}
