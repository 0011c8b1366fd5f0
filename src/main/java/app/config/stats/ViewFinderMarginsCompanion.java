/*
 * Hands out ViewFinderMarginsSerializer.INSTANCE, the serializer whose descriptor
 * ViewFinderMargins reports missing fields with.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class ViewFinderMarginsCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return ViewFinderMarginsSerializer.INSTANCE;
    }
}
