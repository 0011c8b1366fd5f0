// Stand-in for stripe-cardscan's generated serializer of SerializerZCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerZImpl extends IntFieldsSerializer<SerializerZCompanion> {
    public static final SerializerZImpl INSTANCE = new SerializerZImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerZCompanion");

    private SerializerZImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerZCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerZCompanion create(int seen, int[] fields) {
        return new SerializerZCompanion();
    }
}
