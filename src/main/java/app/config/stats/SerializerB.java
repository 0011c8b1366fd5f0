/*
 * Exposes SerializerBImpl.INSTANCE as a kotlinx KSerializer through serializer().
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerB {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return SerializerBImpl.INSTANCE;
    }
}
