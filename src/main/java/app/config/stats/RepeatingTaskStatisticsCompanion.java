/*
 * Returns RepeatingTaskStatisticsSerializer.INSTANCE, the serializer whose descriptor
 * RepeatingTaskStatistics uses for missing fields.
 */
package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class RepeatingTaskStatisticsCompanion {
    @NotNull
    public final kotlinx.serialization.KSerializer serializer() {
        return RepeatingTaskStatisticsSerializer.INSTANCE;
    }
}
