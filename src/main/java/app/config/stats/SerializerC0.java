/*
 * Returns the shared SerializerC0Impl.INSTANCE as a kotlinx KSerializer on each call.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerC0 {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerC0Impl.INSTANCE;
    }
}
