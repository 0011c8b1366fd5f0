// Stand-in for stripe-cardscan's generated serializer of SerializerI0Companion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerializerI0Impl extends IntFieldsSerializer<SerializerI0Companion> {
    public static final SerializerI0Impl INSTANCE = new SerializerI0Impl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.SerializerI0Companion");

    private SerializerI0Impl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(SerializerI0Companion value) {
        return new int[0];
    }

    @Override
    protected SerializerI0Companion create(int seen, int[] fields) {
        return new SerializerI0Companion();
    }
}
