/*
 * Returns the shared SerializerO0Impl.INSTANCE as a kotlinx KSerializer on each call.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerO0 {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerO0Impl.INSTANCE;
    }
}
