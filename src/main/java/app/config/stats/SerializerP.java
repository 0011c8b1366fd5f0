package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerP {
    /**
     * Returns the shared SerializerPImpl instance rather than creating one per call.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerPImpl.INSTANCE;
    }
}
