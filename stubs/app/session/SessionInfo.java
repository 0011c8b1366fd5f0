// Stand-in for the session an SDK's telemetry envelopes carry (library internals, not served).
package app.session;

public final class SessionInfo {
    public final String sessionId;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
