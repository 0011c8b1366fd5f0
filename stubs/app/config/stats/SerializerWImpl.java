// Stand-in for stripe-cardscan's generated serializer of SerializerWCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerWImpl extends IntFieldsSerializer<SerializerWCompanion> {
    public static final SerializerWImpl INSTANCE = new SerializerWImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerWCompanion");

    private SerializerWImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerWCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerWCompanion create(int seen, int[] fields) {
        return new SerializerWCompanion();
    }
}
