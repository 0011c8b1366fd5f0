// Stand-in for stripe-cardscan's generated serializer of SerializerTCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerTImpl extends IntFieldsSerializer<SerializerTCompanion> {
    public static final SerializerTImpl INSTANCE = new SerializerTImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerTCompanion");

    private SerializerTImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerTCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerTCompanion create(int seen, int[] fields) {
        return new SerializerTCompanion();
    }
}
