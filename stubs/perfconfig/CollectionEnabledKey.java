// Stand-in for Firebase Performance Monitoring's ConfigurationConstants.CollectionEnabled (firebase-perf, not served): the "isEnabled" device-cache key.
package perfconfig;

public final class CollectionEnabledKey {
    private static CollectionEnabledKey instance;

    private CollectionEnabledKey() {
    }

    public static synchronized CollectionEnabledKey getInstance() {
        if (instance == null) {
            instance = new CollectionEnabledKey();
        }
        return instance;
    }

    public String getDeviceCacheFlag() {
        return "isEnabled";
    }
}
