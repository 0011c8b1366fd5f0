package app.state2;

import log.config.LogMode;

/**
 * isReady decides whether message printers skip their fields.
 */
public interface StateProvider {
    public static final LogMode DEFAULT_MODE = new LogMode(0);
    public static final LogMode ALTERNATE_MODE = new LogMode(1);

    StateQuery getState(int index);

    boolean isReady();
}
