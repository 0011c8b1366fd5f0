// Stand-in for Google Analytics for Firebase's measurement EventParcel (play-services-measurement internal, not public): one logged event.
package app.media;

public final class EventParcel {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
