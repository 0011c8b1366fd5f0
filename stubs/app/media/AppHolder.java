// Stand-in for play-services-measurement's service front end (measurement internals, not served): holds the service state its tasks run against.
package app.media;

public final class AppHolder {
    public final AppContext appContext;

    public AppHolder(AppContext appContext) {
        this.appContext = appContext;
    }
}
