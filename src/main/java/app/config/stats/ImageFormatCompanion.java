package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class ImageFormatCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        // Reads ImageFormat.lazySerializer through getValue() and casts the result to kotlinx.serialization.KSerializer.
        return (kotlinx.serialization.KSerializer)ImageFormat.lazySerializer.getValue();
    }
}
