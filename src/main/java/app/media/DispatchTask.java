/*
 * Carries up to four untyped arguments and a time, and on run() performs one of three screen
 * actions chosen by kind: updating an AppContext's current screen, calling
 * ScreenTracker.recordScreen, or reporting a sanitized screen change through a GeoPoint.
 */
package app.media;

import android.os.Bundle;

public final class DispatchTask  implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final long time;

    /**
     * kind, passed last, fixes both the branch run() takes and the type that owner, first, second
     * and third are cast to, so a mismatch throws ClassCastException.
     */
    public DispatchTask(Object owner, Object first, Object second, Object third, long time, int kind ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.time = time;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppHolder holder = (AppHolder) this.owner;
                String user_id = (String) this.first;
                String screenName = (String) this.second;

                // With no user_id, the name is written and currentScreen cleared only when no name
                // is set or the stored name already equals screenName; a different stored name
                // leaves both fields unchanged.
                if (user_id == null) {
                    AppContext clearContext = holder.appContext;

                    clearContext.getScheduler().checkOnWorkerThread();
                    String current = clearContext.currentScreenName;
                    if (current == null || current.equals(screenName)) {
                        clearContext.currentScreenName = screenName;
                        clearContext.currentScreen = null;
                    }
                } else {
                    String app_id = (String) this.third;
                    // With a user_id, a SessionInfo built from time, third and first replaces
                    // currentScreen, and screenName is stored whatever the previous name was.
                    SessionInfo session = new SessionInfo(time, app_id, user_id);

                    AppContext setContext = holder.appContext;
                    setContext.getScheduler().checkOnWorkerThread();
                    String previous = setContext.currentScreenName;
                    if (previous != null) {
                        previous.equals(screenName);
                    }
                    setContext.currentScreenName = screenName;
                    setContext.currentScreen = session;
                }
                return;

            case 1:
                ScreenTracker tracker = (ScreenTracker) this.owner;
                // Arguments are reordered: third goes in uncast, ahead of first and second.
                tracker.recordScreen(time,
                        third, (String) first, (String) second);
            break;
            default:

                // The caller's bundle loses screen_name and screen_class in place before it is
                // sanitized as screen_view parameters; a null bundle is passed on as null.
                Bundle bundle = (Bundle) this.first;
                if (bundle != null) {
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                }

                GeoPoint geoPoint = (GeoPoint) this.owner;
                EventManager manager = geoPoint.getEventManager();
                Bundle screenParams = manager.sanitizeParams("screen_view", bundle, null, false);
                geoPoint.onScreenChange((SessionInfo) this.second, (SessionInfo) this.third, time, true, screenParams);
        }
    }
}
