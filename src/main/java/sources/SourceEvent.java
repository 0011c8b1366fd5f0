package sources;

/**
 * An event from an order source: the source's id and its new value.
 */
public final class SourceEvent {
    public final Object id;
    public final Object value;

    public SourceEvent(Object id, Object value) {
        this.id = id;
        this.value = value;
    }
}
