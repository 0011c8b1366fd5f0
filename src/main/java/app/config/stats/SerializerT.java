package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerT {
    /**
     * Returns the shared SerializerTImpl instance; repeated calls give the same object.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return SerializerTImpl.INSTANCE;
    }
}
