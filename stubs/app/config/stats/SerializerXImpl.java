// Stand-in for stripe-cardscan's generated serializer of SerializerXCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerXImpl extends IntFieldsSerializer<SerializerXCompanion> {
    public static final SerializerXImpl INSTANCE = new SerializerXImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerXCompanion");

    private SerializerXImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerXCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerXCompanion create(int seen, int[] fields) {
        return new SerializerXCompanion();
    }
}
