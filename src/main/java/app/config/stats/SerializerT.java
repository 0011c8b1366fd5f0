/*
 * Exposes SerializerTImpl.INSTANCE as a kotlinx KSerializer through serializer().
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerT {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerTImpl.INSTANCE;
    }
}
