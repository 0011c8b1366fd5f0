package app.config.stats;

import org.jetbrains.annotations.NotNull;

public final class RepeatingTaskStatisticsCompanion {
    /**
     * Returns the shared RepeatingTaskStatisticsSerializer instance rather than building a new
     * one.
     */
    @NotNull
    public final cg.a_2 serializer() {
        return RepeatingTaskStatisticsSerializer.INSTANCE;
    }
}
