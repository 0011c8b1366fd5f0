/*
 * Keeps one process-wide ServerRegistry, published as the latest value of a static
 * BehaviorSubject. Building a registry reads the server URLs from SdkConfig, falls back to
 * ApiEndpoints.urls and stores them back into the config, then setServers pushes the instance into
 * the subject. getInstance first calls ensureInitialized, which builds a registry when the subject
 * holds no live value, and then reads that value back under the same lock.
 */
package app.server;

import io.reactivex.rxjava3.internal.util.NotificationLite;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class ServerRegistry {
    /**
     * Its latest value is the current registry; every read and write of it in this class
     * synchronizes on the subject itself.
     */
    public static final BehaviorSubject instanceSubject = BehaviorSubject.create();

    public final BehaviorSubject subject;
    public ServerUrl current;
    public ServerUrl[] servers;

    public ServerRegistry() {
        this.subject = BehaviorSubject.create();

        SdkConfig config = SdkConfig.instance;
        String[] configUrls = config.overrideUrls;
        // The first registry copies the defaults into the shared config, so later registries reuse
        // the same array.
        if (configUrls == null) {
            configUrls = ApiEndpoints.urls;
            config.overrideUrls = configUrls;
        }

        // setServers also publishes this instance, so building a registry is enough to make it the
        // shared one.
        this.setServers(ServerUrl.fromArray(configUrls));
    }

    public static void ensureInitialized() {
        synchronized (ServerRegistry.instanceSubject) {
            Object latest = ServerRegistry.instanceSubject.getValue();

            // A missing, completed or failed value all mean there is no live registry to hand out.
            boolean needInit = latest == null ||
                    latest == NotificationLite.COMPLETE ||
                    NotificationLite.isError(latest);

            if (needInit) {
                // The result is not kept here, because the constructor has already published
                // itself through setServers.
                new ServerRegistry();
            }
        }
    }

    /**
     * Returns the published registry, building one first if needed, or null when the subject holds
     * no usable value.
     */
    public static ServerRegistry getInstance() {
        ensureInitialized();

        BehaviorSubject subject = ServerRegistry.instanceSubject;

        synchronized (subject) {
            Object latest = subject.getValue();

            boolean unavailable = latest == null ||
                    latest == NotificationLite.COMPLETE ||
                    NotificationLite.isError(latest);

            return unavailable ? null : (ServerRegistry) latest;
        }
    }

    public final void setServers(ServerUrl[] newServers) {
        // The list is assigned before publishing, so anyone who receives the instance already sees
        // the new servers.
        this.servers = newServers;

        BehaviorSubject subject = ServerRegistry.instanceSubject;

        synchronized (subject) {
            // Replaces the shared value; a registry published later displaces an earlier one.
            subject.onNext(this);
        }
    }
}
