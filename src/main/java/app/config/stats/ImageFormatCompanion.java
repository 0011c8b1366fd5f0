package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class ImageFormatCompanion {
    @NotNull
    public final cg.a_2 serializer() {
        // Reads ImageFormat.lazySerializer through getValue() and casts the result to cg.a_2.
        return (cg.a_2)ImageFormat.lazySerializer.getValue();
    }
}
