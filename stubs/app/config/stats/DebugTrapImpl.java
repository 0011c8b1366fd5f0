// Stand-in for stripe-cardscan's generated serializer of DebugTrapCompanion (Stripe card scan, not served): the class has no fields in the tree, so it is an empty structure.
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DebugTrapImpl extends IntFieldsSerializer<DebugTrapCompanion> {
    public static final DebugTrapImpl INSTANCE = new DebugTrapImpl();

    public static final SerialDescriptor descriptor = describe("app.config.stats.DebugTrapCompanion");

    private DebugTrapImpl() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(DebugTrapCompanion value) {
        return new int[0];
    }

    @Override
    protected DebugTrapCompanion create(int seen, int[] fields) {
        return new DebugTrapCompanion();
    }
}
