/*
 * Base class for paths that hold segment type codes in pointTypes, counted by pointTypeCount, and
 * track coordinates by coordCount; subclasses supply ensureCapacity.
 */
package app.geometry;

public abstract class AbstractPath implements Cloneable {
    public transient byte[] pointTypes;
    public transient int pointTypeCount;
    public transient int coordCount;
    public transient int windingRule;

    public AbstractPath() {
    }

    public abstract void ensureCapacity(int coordsNeeded, boolean requireMoveTo);

    /**
     * Appends type code 4 unless the last code is already 4, so repeated calls close once.
     * ensureCapacity runs first with requireMoveTo true.
     */
    public final synchronized void closePath() {
        int count = this.pointTypeCount;
        if (count == 0 || this.pointTypes[count - 1] != 4) {
            ensureCapacity(0, true);
            byte[] types = this.pointTypes;
            int typeIndex = this.pointTypeCount;
            this.pointTypeCount = typeIndex + 1;
            types[typeIndex] = 4;
        }
    }

    public AbstractPath(int ignored) {
    }
}
