/*
 * Exposes SerializerEImpl.INSTANCE as a kotlinx KSerializer through serializer().
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerE {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerEImpl.INSTANCE;
    }
}
