// Stand-in for stripe-cardscan's generated serializer of SerializerO0Companion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerO0Impl extends IntFieldsSerializer<SerializerO0Companion> {
    public static final SerializerO0Impl INSTANCE = new SerializerO0Impl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerO0Companion");

    private SerializerO0Impl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerO0Companion value) {
        return new int[0];
    }

    @Override
    protected SerializerO0Companion create(int seen, int[] fields) {
        return new SerializerO0Companion();
    }
}
