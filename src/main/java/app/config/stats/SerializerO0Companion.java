/*
 * Keeps one static SerializerO0, so callers reach its serializer() without creating their own.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerO0Companion {
    @NotNull
    public static final SerializerO0 Companion = new SerializerO0();
}
