package app.events;

import app.wiring.EnumValueBase;

/**
 * An AppUpdateAction sent to the app update controllers together with its value.
 */
public final class AppUpdateEvent extends EnumValueBase {
    public AppUpdateEvent(AppUpdateAction kind, Object value) {
        super(kind, value);
    }
}
