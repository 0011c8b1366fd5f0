// Stand-in for play-services-measurement's log-argument helper (measurement internals, not served): marks an app id for the log.
package app.media;

public final class LogUtils {
    private LogUtils() {
    }

    /** The app id as a log argument; null stays null. */
    public static Object wrap(String appId) {
        return appId == null ? null : new AppIdArg(appId);
    }

    static final class AppIdArg {
        private final String appId;

        AppIdArg(String appId) {
            this.appId = appId;
        }

        @Override
        public String toString() {
            return appId;
        }
    }
}
