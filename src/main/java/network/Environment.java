package network;

/**
 * The app's build as the application records it at start; crash logs report it.
 */
public final class Environment {

    /** Set once by the application at start; null before. */
    public static BuildInfo buildInfo;

    private Environment() {
    }

    /** The build number and version name of the running app. */
    public static final class BuildInfo {
        public final Object buildNumber;
        public final Object version;

        public BuildInfo(Object buildNumber, Object version) {
            this.buildNumber = buildNumber;
            this.version = version;
        }
    }
}
