/*
 * Keeps one static SerializerT, so callers reach its serializer() without creating their own.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class SerializerTCompanion {
    @NotNull
    public static final SerializerT Companion = new SerializerT();
}
