package analytics.events;

/**
 * Two analytics event types whose toString returns the stored value, which equals the constant's
 * name.
 */
public enum EventType {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"), CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");

    public final String value;

    EventType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
