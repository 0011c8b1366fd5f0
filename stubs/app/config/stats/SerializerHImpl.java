// Stand-in for stripe-cardscan's generated serializer of SerializerHCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerHImpl extends IntFieldsSerializer<SerializerHCompanion> {
    public static final SerializerHImpl INSTANCE = new SerializerHImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerHCompanion");

    private SerializerHImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerHCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerHCompanion create(int seen, int[] fields) {
        return new SerializerHCompanion();
    }
}
