package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerB {
    /**
     * Returns the shared SerializerBImpl instance; every call yields that same object.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerBImpl.INSTANCE;
    }
}
