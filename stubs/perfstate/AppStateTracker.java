// Stand-in for Firebase Performance Monitoring's AppStateMonitor (firebase-perf, not served): the app's foreground/background tracker a trace registers with.
package perfstate;

public final class AppStateTracker {
    private static AppStateTracker instance;

    private AppStateTracker() {
    }

    public static synchronized AppStateTracker getInstance() {
        if (instance == null) {
            instance = new AppStateTracker();
        }
        return instance;
    }
}
