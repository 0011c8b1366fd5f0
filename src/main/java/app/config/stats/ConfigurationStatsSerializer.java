/*
 * Serializes ConfigurationStats through IntFieldsSerializer as a structure with one int element,
 * strictModeFrames, via a shared singleton.
 */
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads and writes ConfigurationStats as a structure of its int fields.
 */
public final class ConfigurationStatsSerializer extends IntFieldsSerializer<ConfigurationStats> {
    public static final ConfigurationStatsSerializer INSTANCE = new ConfigurationStatsSerializer();

    public static final SerialDescriptor descriptor = describe("app.config.stats.ConfigurationStats", "strictModeFrames");

    private ConfigurationStatsSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(ConfigurationStats value) {
        return new int[] {value.strictModeFrames};
    }

    @Override
    protected ConfigurationStats create(int seen, int[] fields) {
        // fields[0] holds element index 0 of the descriptor, and seen has bit 0 set only if
        // strictModeFrames was read; it is passed on as the presence mask.
        return new ConfigurationStats(seen, fields[0]);
    }
}
