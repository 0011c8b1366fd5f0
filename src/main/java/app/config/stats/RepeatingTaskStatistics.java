/*
 * Holds one int, executions, as an immutable value compared by that field. It is built directly or
 * through the flagged decoding constructor, which throws when the field is absent.
 */
package app.config.stats;

import app.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public final class RepeatingTaskStatistics {

    @NotNull
    public static final RepeatingTaskStatisticsCompanion Companion = new RepeatingTaskStatisticsCompanion();
    public final int executions;

    public RepeatingTaskStatistics(int executions) {
        this.executions = executions;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RepeatingTaskStatistics)) {
            return false;
        }
        RepeatingTaskStatistics that = (RepeatingTaskStatistics) o;
        return this.executions == that.executions;
    }
    @Override public final int hashCode() {
        // Returning the count itself keeps equal objects on equal hashes.
        return this.executions;
    }
    @Override public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("RepeatingTaskStatistics(executions="), this.executions, ")");
    }

    public RepeatingTaskStatistics(int flags, int executions) {
        // Only bit 0 counts: flags 1 or 3 pass, while flags 0 or 2 leave bit 0 clear and throw.
        if (1 != (flags & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(flags, 1, RepeatingTaskStatisticsSerializer.descriptor);
            // Unreachable, because the helper throws; it tells the compiler the branch cannot fall
            // through.
            throw null;
        }
        this.executions = executions;
    }

}
