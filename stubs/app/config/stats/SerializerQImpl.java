// Stand-in for stripe-cardscan's generated serializer of SerializerQCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerQImpl extends IntFieldsSerializer<SerializerQCompanion> {
    public static final SerializerQImpl INSTANCE = new SerializerQImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerQCompanion");

    private SerializerQImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerQCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerQCompanion create(int seen, int[] fields) {
        return new SerializerQCompanion();
    }
}
