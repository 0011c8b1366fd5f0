/*
 * Returns the shared SerializerTLowerImpl.INSTANCE as a kotlinx KSerializer on each call.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerTLower {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerTLowerImpl.INSTANCE;
    }
}
