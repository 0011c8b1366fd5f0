// Stand-in for stripe-cardscan's generated serializer of SerializerMCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerMImpl extends IntFieldsSerializer<SerializerMCompanion> {
    public static final SerializerMImpl INSTANCE = new SerializerMImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerMCompanion");

    private SerializerMImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerMCompanion value) {
        return new int[0];
    }

    @Override
    protected SerializerMCompanion create(int seen, int[] fields) {
        return new SerializerMCompanion();
    }
}
