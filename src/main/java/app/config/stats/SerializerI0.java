/*
 * Returns the shared SerializerI0Impl.INSTANCE as a kotlinx KSerializer on each call.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerI0 {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerI0Impl.INSTANCE;
    }
}
