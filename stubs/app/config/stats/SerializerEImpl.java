// Stand-in for stripe-cardscan's generated serializer of SerializerECompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerEImpl extends IntFieldsSerializer<SerializerECompanion> {
    public static final SerializerEImpl INSTANCE = new SerializerEImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerECompanion");

    private SerializerEImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerECompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerECompanion create(int seen, int[] fields) {
        return new SerializerECompanion();
    }
}
