/*
 * Each call builds a new enum serializer for ImageFormat under its serial name, covering every
 * constant that values() returns.
 */
package app.config.stats;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Builds ImageFormat's serializer, which writes each constant by its name.
 */
public final class ImageFormatSerializerProvider implements Function0<KSerializer<ImageFormat>> {
    public static final ImageFormatSerializerProvider INSTANCE = new ImageFormatSerializerProvider();

    private ImageFormatSerializerProvider() {
    }

    @Override
    public KSerializer<ImageFormat> invoke() {
        return EnumsKt.createSimpleEnumSerializer("app.config.stats.ImageFormat", ImageFormat.values());
    }
}
