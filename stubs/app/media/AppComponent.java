// Stand-in for play-services-measurement's service component (measurement internals, not served): what the store's records are built with, its config among them.
package app.media;

public final class AppComponent {
    public final MeasurementConfig config;

    public AppComponent(MeasurementConfig config) {
        this.config = config;
    }
}
