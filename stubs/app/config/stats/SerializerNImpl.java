// Stand-in for stripe-cardscan's generated serializer of SerializerNCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerNImpl extends IntFieldsSerializer<SerializerNCompanion> {
    public static final SerializerNImpl INSTANCE = new SerializerNImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerNCompanion");

    private SerializerNImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerNCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerNCompanion create(int seen, int[] fields) {
        return new SerializerNCompanion();
    }
}
