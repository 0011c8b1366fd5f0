package app.core.io;

/**
 * Base of the small holders that carry one object (a card's data, a key and value, a map overlay's
 * options). Subclasses pass it up unchanged; callers read it as value, data, payload or card,
 * which all name that one object.
 */
public abstract class Entity {
    public final Object value;
    public final Object data;
    public final Object payload;
    public final Object card;

    protected Entity(Object value) {
        this.value = value;
        this.data = value;
        this.payload = value;
        this.card = value;
    }
}
