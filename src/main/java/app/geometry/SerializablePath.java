/*
 * Builds a growable path: moveTo appends code 0 and lineTo appends code 1, each with an x,y pair
 * in coords, and the inherited closePath appends code 4. Every append first calls ensureCapacity,
 * which grows both arrays as needed and rejects a line or close on an empty path. The append
 * methods are synchronized on the path. clone copies both arrays, so the copy and the original can
 * change independently.
 */
package app.geometry;

import logging.LogConfig;

import java.io.Serializable;
import java.util.Arrays;

public final class SerializablePath extends AbstractPath implements Serializable {
    public transient double[] coords;

    @Override
    public final void ensureCapacity(int coordsNeeded, boolean requireMoveTo) {
        if (requireMoveTo && this.pointTypeCount == 0) {
            // A line or close on a path with no segments is rejected here.
            throw new LogConfig("missing initial moveto in path definition", 17);
        }
        byte[] types = this.pointTypes;
        int length = types.length;
        // Only one free type slot is needed, since each append adds one code. For example, 20
        // slots grow to 40, and 600 slots grow to 1100 because the step is capped at 500.
        if (this.pointTypeCount >= length) {
            byte[] oldTypes = this.pointTypes;
            byte[] copyOf = Arrays.copyOf(oldTypes, length + (length <= 500 ? length : 500));
            this.pointTypes = copyOf;
        }
        double[] values = this.coords;
        int length2 = values.length;
        if (this.coordCount + coordsNeeded > length2) {
            // grow by the current size, at most 1000, but never less than needed
            int growth = length2;
            if (growth > 1000) {
                growth = 1000;
            }
            if (growth < coordsNeeded) {
                growth = coordsNeeded;
            }
            // For example, 40 full coordinates needing 2 more grow to 80, while 2000 coordinates
            // grow to 3000.
            this.coords = Arrays.copyOf(values, length2 + growth);
        }
    }

    @Override
    public final Object clone() {
        SerializablePath serializablePath = new SerializablePath();
        int rule = this.windingRule;
        // Only winding rules 0 and 1 are accepted. Any other value makes clone throw before
        // anything is copied.
        if (rule != 0 && rule != 1) {
            throw new IllegalArgumentException("winding rule must be WIND_EVEN_ODD or WIND_NON_ZERO");
        }
        serializablePath.windingRule = rule;
        serializablePath.pointTypeCount = this.pointTypeCount;
        byte[] types = this.pointTypes;
        serializablePath.pointTypes = Arrays.copyOf(types, types.length);
        serializablePath.coordCount = this.coordCount;
        double[] values = this.coords;
        serializablePath.coords = Arrays.copyOf(values, values.length);
        return serializablePath;
    }

    public final synchronized void moveTo(double x, double y) {
        int count = this.pointTypeCount;
        if (count > 0) {
            byte[] types = this.pointTypes;
            // Consecutive moves collapse: the last two coords, which belong to the previous move,
            // are overwritten and no new segment is added.
            if (types[count - 1] == 0) {
                double[] values = this.coords;
                int coordIndex = this.coordCount;
                values[coordIndex - 2] = x;
                values[coordIndex - 1] = y;
                return;
            }
        }
        // Appending does not require a preceding move, unlike lineTo.
        ensureCapacity(2, false);
        byte[] types2 = this.pointTypes;
        int typeIndex = this.pointTypeCount;
        this.pointTypeCount = typeIndex + 1;
        types2[typeIndex] = 0;
        double[] values2 = this.coords;
        int coordIndex2 = this.coordCount;
        this.coordCount = coordIndex2 + 1;
        values2[coordIndex2] = x;
        this.coordCount = coordIndex2 + 2;
        values2[coordIndex2 + 1] = y;
    }

    public final synchronized void lineTo(double x, double y) {
        // requireMoveTo is true, so a line on an empty path throws instead of appending.
        ensureCapacity(2, true);
        byte[] types = this.pointTypes;
        int typeIndex = this.pointTypeCount;
        this.pointTypeCount = typeIndex + 1;
        types[typeIndex] = 1;
        double[] values = this.coords;
        int coordIndex = this.coordCount;
        this.coordCount = coordIndex + 1;
        values[coordIndex] = x;
        this.coordCount = coordIndex + 2;
        values[coordIndex + 1] = y;
    }

    /**
     * Leaves pointTypes and coords unallocated, unlike the no-argument constructor. The int
     * argument is not used.
     */
    public SerializablePath(int ignored) {
        super(0);
    }

    /**
     * Starts with room for 20 segments and 40 coordinates, which is 20 x,y points.
     */
    public SerializablePath() {
        this.pointTypes = new byte[20];
        this.coords = new double[40];
    }
}
