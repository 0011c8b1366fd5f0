/*
 * Maps ViewFinderMargins to and from a serial structure of four int elements through the
 * IntFieldsSerializer base: fieldsOf gives the values to write, and create rebuilds a value from
 * the ints read.
 */
package app.config.stats;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Reads and writes ViewFinderMargins as a structure of its int fields.
 */
public final class ViewFinderMarginsSerializer extends IntFieldsSerializer<ViewFinderMargins> {
    public static final ViewFinderMarginsSerializer INSTANCE = new ViewFinderMarginsSerializer();

    public static final SerialDescriptor descriptor = describe("app.config.stats.ViewFinderMargins", "left", "top", "right", "bottom");

    private ViewFinderMarginsSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    protected int[] fieldsOf(ViewFinderMargins value) {
        // The values are kept in the order of the names given to describe: left, top, right,
        // bottom.
        return new int[] {value.left, value.top, value.right, value.bottom};
    }

    @Override
    protected ViewFinderMargins create(int seen, int[] fields) {
        // Indexes 0 to 3 follow that same order, so changing the order on one side alone would
        // swap margins.
        return new ViewFinderMargins(seen, fields[0], fields[1], fields[2], fields[3]);
    }
}
