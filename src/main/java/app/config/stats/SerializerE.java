package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerE {
    /**
     * Returns the shared SerializerEImpl instance; calls never construct a new serializer.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerEImpl.INSTANCE;
    }
}
