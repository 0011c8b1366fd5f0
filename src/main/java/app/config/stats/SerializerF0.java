/*
 * Returns the shared SerializerF0Impl.INSTANCE as a kotlinx KSerializer on each call.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerF0 {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerF0Impl.INSTANCE;
    }
}
