package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerC0 {
    /**
     * Returns the shared SerializerC0Impl instance instead of building one per call.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerC0Impl.INSTANCE;
    }
}
