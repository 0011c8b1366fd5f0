package app.provider;

import app.context.DeviceStateMonitor;

/**
 * Holds a reference to a DeviceStateMonitor object.
 */
public final class ConfigHolder {

    /**
     * Set once in the constructor and never reassigned here.
     */
    public final DeviceStateMonitor wrapped;

    public ConfigHolder(final DeviceStateMonitor wrapped) {
        this.wrapped = wrapped;
    }

}
