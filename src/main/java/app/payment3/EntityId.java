package app.payment3;

import app.helper.MessageWriter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

import java.io.IOException;
import java.util.UUID;

/**
 * Message 5: the id of an entity on the server, a 128-bit UUID kept as its high and low halves
 * (fields 2 and 3, both required). Its text form is the UUID's, which parse reads back.
 */
public final class EntityId implements Message2, Comparable<EntityId> {
    public static final EntityId EMPTY = new EntityId(0L, 0L);

    public long high;
    public long low;

    public EntityId(long high, long low) {
        this.high = high;
        this.low = low;
    }

    /**
     * Null for a null or empty text; a text that is no UUID throws IllegalArgumentException.
     */
    public static EntityId parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        UUID uuid = UUID.fromString(text);
        return new EntityId(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
    }

    public static EntityId of(String text) {
        return parse(text);
    }

    public static EntityId fromString(String text) {
        return parse(text);
    }

    public static EntityId create(String text) {
        return parse(text);
    }

    public EntityId copy() {
        return new EntityId(high, low);
    }

    public EntityId duplicate() {
        return copy();
    }

    /**
     * Orders by the high half, then the low half, each as a signed long.
     */
    public int compareWith(EntityId other) {
        int result = Long.compare(high, other.high);
        return result != 0 ? result : Long.compare(low, other.low);
    }

    @Override
    public int getId() {
        return 5;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void mergeFrom(MessageReader reader, ExpandablePanel registry) throws MessageException {
        MessageSupport.mergeFromReader(this, reader, registry);
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        switch (fieldId) {
            case 2:
                high = reader.readLong();
                return true;
            case 3:
                low = reader.readLong();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void writeTo(MessageWriter writer, boolean nested, Class<?> clazz) throws IOException {
        if (clazz != null && !clazz.equals(EntityId.class)) {
            throw new RuntimeException(EntityId.class + " does not extends " + clazz);
        }
        writer.writeInt(1, 5);
        writer.writeLong(2, high);
        writer.writeLong(3, low);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.serializeTo(this, builder);
        return builder;
    }

    @Override
    public void describeTo(MessageBuilder builder, StateProvider state) {
        builder.writeText("EntityId{");
        builder.writeText(state.isReady() ? ".." : toString());
        builder.writeText("}");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EntityId)) {
            return false;
        }
        EntityId other = (EntityId) obj;
        return high == other.high && low == other.low;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(high) * 31 + Long.hashCode(low);
    }

    /** In the UUID's order (as java.util.UUID compares), which sorted lists of operations keyed by their ids rely on. */
    @Override
    public int compareTo(EntityId other) {
        return high != other.high ? Long.compare(high, other.high) : Long.compare(low, other.low);
    }

    @Override
    public String toString() {
        return new UUID(high, low).toString();
    }
}
