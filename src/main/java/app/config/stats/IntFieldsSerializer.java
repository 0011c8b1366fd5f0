package app.config.stats;

import java.util.Collections;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;

/**
 * Serializes a class whose fields are all ints, in the order of its descriptor. Reading marks the
 * bit of each field it finds in a mask (bit 0 for the first field), which the class's constructor
 * checks, so a missing field fails there.
 */
public abstract class IntFieldsSerializer<T> implements KSerializer<T> {

    /**
     * A class descriptor with one int element for each name.
     */
    public static SerialDescriptor describe(String serialName, String... fieldNames) {
        return SerialDescriptorsKt.buildClassSerialDescriptor(serialName, new SerialDescriptor[0], builder -> {
            for (String name : fieldNames) {
                builder.element(name, IntSerializer.INSTANCE.getDescriptor(), Collections.emptyList(), false);
            }
            return Unit.INSTANCE;
        });
    }

    /** The value's fields, in descriptor order. */
    protected abstract int[] fieldsOf(T value);

    /** Builds a value from the fields read and the mask of those that were present. */
    protected abstract T create(int seen, int[] fields);

    @Override
    public void serialize(Encoder encoder, T value) {
        SerialDescriptor descriptor = getDescriptor();
        int[] fields = fieldsOf(value);
        CompositeEncoder out = encoder.beginStructure(descriptor);
        for (int i = 0; i < fields.length; i++) {
            out.encodeIntElement(descriptor, i, fields[i]);
        }
        out.endStructure(descriptor);
    }

    @Override
    public T deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        int[] fields = new int[descriptor.getElementsCount()];
        int seen = 0;
        CompositeDecoder in = decoder.beginStructure(descriptor);
        while (true) {
            int index = in.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            if (index < 0 || index >= fields.length) {
                throw new UnknownFieldException(index);
            }
            fields[index] = in.decodeIntElement(descriptor, index);
            seen |= 1 << index;
        }
        in.endStructure(descriptor);
        return create(seen, fields);
    }
}
