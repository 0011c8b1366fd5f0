// Stand-in for stripe-cardscan's generated serializer of SerializerF0Companion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerF0Impl extends IntFieldsSerializer<SerializerF0Companion> {
    public static final SerializerF0Impl INSTANCE = new SerializerF0Impl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerF0Companion");

    private SerializerF0Impl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerF0Companion value) {
        return new int[0];
    }

    @Override
    protected SerializerF0Companion create(int seen, int[] fields) {
        return new SerializerF0Companion();
    }
}
