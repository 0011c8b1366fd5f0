// Stand-in for stripe-cardscan's generated serializer of SerializerTLowerCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerTLowerImpl extends IntFieldsSerializer<SerializerTLowerCompanion> {
    public static final SerializerTLowerImpl INSTANCE = new SerializerTLowerImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerTLowerCompanion");

    private SerializerTLowerImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerTLowerCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerTLowerCompanion create(int seen, int[] fields) {
        return new SerializerTLowerCompanion();
    }
}
