/*
 * Hands out SafeLogWriter sessions. When enabled is true and storage is present, each session
 * wraps a trace started by storage. Otherwise, or when starting the trace throws, it wraps a
 * fallback writer instead. Every writer shares the one sessions map, and enabled starts false.
 */
package app.provider;

public final class LogSessionProvider {
    public final app.logging.Logger logger;
    public final java.util.concurrent.ConcurrentHashMap sessions;
    public final app.events2.CallbackHolder storage;
    public boolean enabled;

    public LogSessionProvider(app.events2.CallbackHolder storage) {
        super();
        this.logger = app.logging.Logger.forClass(LogSessionProvider.class);
        this.sessions = new java.util.concurrent.ConcurrentHashMap();
        this.storage = storage;
        this.enabled = false;
    }

    public final app.provider.SafeLogWriter openSession(String traceName) {
        java.util.concurrent.ConcurrentHashMap sessions = this.sessions;
        try {
            if(this.enabled) {
                app.events2.CallbackHolder store = this.storage;
                if(store != null) {
                    app.provider.LogWriter trace = store.startTrace(traceName);
                    return new app.provider.SafeLogWriter(trace, sessions);
                }
            }
        }
        catch(Throwable e) {
            // Failures are logged instead of thrown, so openSession always returns a writer.
            this.logger.error(e);
        }

        return new app.provider.SafeLogWriter(new app.strings.LocalizedStrings(6), sessions);
    }
}
