package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerW {
    /**
     * Returns the shared SerializerWImpl instance; no serializer is built per call.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerWImpl.INSTANCE;
    }
}
