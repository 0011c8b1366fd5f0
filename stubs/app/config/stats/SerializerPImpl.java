// Stand-in for stripe-cardscan's generated serializer of SerializerPCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerPImpl extends IntFieldsSerializer<SerializerPCompanion> {
    public static final SerializerPImpl INSTANCE = new SerializerPImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerPCompanion");

    private SerializerPImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerPCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerPCompanion create(int seen, int[] fields) {
        return new SerializerPCompanion();
    }
}
