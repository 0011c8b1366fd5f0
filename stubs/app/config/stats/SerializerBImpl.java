// Stand-in for stripe-cardscan's generated serializer of SerializerBCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerBImpl extends IntFieldsSerializer<SerializerBCompanion> {
    public static final SerializerBImpl INSTANCE = new SerializerBImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerBCompanion");

    private SerializerBImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerBCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerBCompanion create(int seen, int[] fields) {
        return new SerializerBCompanion();
    }
}
