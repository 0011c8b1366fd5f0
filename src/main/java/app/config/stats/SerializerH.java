package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerH {
    /**
     * Returns the shared SerializerHImpl instance rather than creating a new serializer.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerHImpl.INSTANCE;
    }
}
