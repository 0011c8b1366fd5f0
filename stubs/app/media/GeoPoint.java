// Stand-in for play-services-measurement's screen service (measurement internals, not served): moves the service to a new screen and keeps its screen_view parameters.
package app.media;

import android.os.Bundle;

public final class GeoPoint {
    private final AppContext appContext;
    private final EventManager eventManager;
    /** The parameters and time of the last screen change. */
    public volatile Bundle lastScreenParams;
    public volatile long lastChangeTime;

    public GeoPoint(AppContext appContext, EventManager eventManager) {
        this.appContext = appContext;
        this.eventManager = eventManager;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    /** The current screen becomes current; previous is the one it replaces. */
    public void onScreenChange(SessionInfo previous, SessionInfo current, long time, boolean force, Bundle params) {
        if (!force && previous == current) {
            return;
        }
        appContext.currentScreen = current;
        lastScreenParams = params;
        lastChangeTime = time;
    }
}
