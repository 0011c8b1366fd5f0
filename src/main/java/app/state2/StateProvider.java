/*
 * Gives a StateQuery per field index and a readiness flag. field and fieldState both forward to
 * getState. Printers in these messages collapse to "..}" when isReady is true.
 */
package app.state2;

import log.config.LogMode;

public interface StateProvider {
    public static final LogMode DEFAULT_MODE = new LogMode(0);
    public static final LogMode ALTERNATE_MODE = new LogMode(1);
    /**
     * DEFAULT is the same object as DEFAULT_MODE, not a third mode.
     */
    public static final LogMode DEFAULT = DEFAULT_MODE;

    StateQuery getState(int index);

    boolean isReady();

    /**
     * The state of one field, as getState gives it.
     */
    default StateQuery field(int index) {
        return getState(index);
    }

    default StateQuery fieldState(int index) {
        return getState(index);
    }
}
