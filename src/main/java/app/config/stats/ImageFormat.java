/*
 * Declares three image formats plus one serializer built lazily on first read.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public enum ImageFormat {

    HEIC,
    JPEG,
    WEBP;

    @NotNull
    public static final ImageFormatCompanion Companion = new ImageFormatCompanion();
    /**
     * PUBLICATION mode lets racing first reads each build a serializer, but all of them get the
     * first one stored.
     */
    public static final kotlin.Lazy lazySerializer = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, ImageFormatSerializerProvider.INSTANCE);

}
