package app.core.io;

import app.proto3.MessageReader;
import app.request.ExpandablePanel;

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

    /**
     * Reads one message from the bytes, with the message registry that this holder carries as
     * its object; null for a message the registry can't build.
     */
    protected final Object decode(byte[] data) {
        return new MessageReader(data.length, data).readMessage((ExpandablePanel) value);
    }
}
