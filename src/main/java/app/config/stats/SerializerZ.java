package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerZ {
    /**
     * Returns the shared SerializerZImpl instance rather than a freshly built serializer.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerZImpl.INSTANCE;
    }
}
