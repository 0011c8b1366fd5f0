// Stand-in for stripe-cardscan's generated serializer of SerializerDCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerDImpl extends IntFieldsSerializer<SerializerDCompanion> {
    public static final SerializerDImpl INSTANCE = new SerializerDImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerDCompanion");

    private SerializerDImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerDCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerDCompanion create(int seen, int[] fields) {
        return new SerializerDCompanion();
    }
}
