package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerN {
    /**
     * Returns the shared SerializerNImpl instance; each call yields the same object.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerNImpl.INSTANCE;
    }
}
