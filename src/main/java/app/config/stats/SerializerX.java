package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerX {
    @NotNull
    public final cg.a_2 serializer() {
        // Returns the shared SerializerXImpl instance rather than building a new serializer.
        return SerializerXImpl.INSTANCE;
    }
}
