/*
 * Holds one int, strictModeFrames, as an immutable value compared by that field. It is built
 * either directly or through the flagged constructor used by kotlinx serialization, which rejects
 * input lacking the field.
 */
package app.config.stats;

import app.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public final class ConfigurationStats {

    @NotNull
    public static final ConfigurationStatsCompanion Companion = new ConfigurationStatsCompanion();
    public final int strictModeFrames;

    public ConfigurationStats(int strictModeFrames) {
        this.strictModeFrames = strictModeFrames;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConfigurationStats)) {
            return false;
        }
        ConfigurationStats that = (ConfigurationStats) o;
        return this.strictModeFrames == that.strictModeFrames;
    }
    @Override public final int hashCode() {
        // The count is its own hash, so equal counts always give equal hashes, as equals() needs.
        return this.strictModeFrames;
    }
    @Override public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("ConfigurationStats(strictModeFrames="), this.strictModeFrames, ")");
    }

    public ConfigurationStats(int flags, int frames) {
        // Bit 0 of flags marks strictModeFrames as present: flags 1 passes, while flags 0 gives 0
        // & 1 = 0 and throws a missing-field exception.
        if (1 != (flags & 1)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(flags, 1, ConfigurationStatsSerializer.descriptor);
            // The helper throws, so this line is never reached; it only ends the branch for the
            // compiler.
            throw null;
        }
        this.strictModeFrames = frames;
    }

}
