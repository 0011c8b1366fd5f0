/*
 * Maps RepeatingTaskStatistics to and from a serial structure with one int element, executions,
 * through the IntFieldsSerializer base: fieldsOf gives the values to write, and create builds a
 * value from the ints read back.
 */
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads and writes RepeatingTaskStatistics as a structure of its int fields.
 */
public final class RepeatingTaskStatisticsSerializer extends IntFieldsSerializer<RepeatingTaskStatistics> {
    public static final RepeatingTaskStatisticsSerializer INSTANCE = new RepeatingTaskStatisticsSerializer();

    public static final SerialDescriptor descriptor = describe("app.config.stats.RepeatingTaskStatistics", "executions");

    private RepeatingTaskStatisticsSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(RepeatingTaskStatistics value) {
        return new int[] {value.executions};
    }

    @Override
    protected RepeatingTaskStatistics create(int seen, int[] fields) {
        // fields[0] is executions, the only name given to describe; seen is passed on unchanged as
        // the constructor's first argument.
        return new RepeatingTaskStatistics(seen, fields[0]);
    }
}
