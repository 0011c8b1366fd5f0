/*
 * Hands out ConfigurationStatsSerializer.INSTANCE, the serializer whose descriptor
 * ConfigurationStats reports missing fields with.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class ConfigurationStatsCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return ConfigurationStatsSerializer.INSTANCE;
    }
}
