// Stand-in for play-services-measurement's screen info (measurement internals, not served): when a screen's session started, and the app and user ids it carries.
package app.media;

public final class SessionInfo {
    public final long time;
    public final String appId;
    public final String userId;

    public SessionInfo(long time, String appId, String userId) {
        this.time = time;
        this.appId = appId;
        this.userId = userId;
    }
}
