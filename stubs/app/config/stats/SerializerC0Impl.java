// Stand-in for stripe-cardscan's generated serializer of SerializerC0Companion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerC0Impl extends IntFieldsSerializer<SerializerC0Companion> {
    public static final SerializerC0Impl INSTANCE = new SerializerC0Impl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerC0Companion");

    private SerializerC0Impl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerC0Companion value) {
        return new int[0];
    }

    @Override
    protected SerializerC0Companion create(int seen, int[] fields) {
        return new SerializerC0Companion();
    }
}
