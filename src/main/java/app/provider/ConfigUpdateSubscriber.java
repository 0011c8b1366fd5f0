/*
 * Reacts to LogManager inputs by kind. Kind 0 takes a ServerRegistry, points the log upload base
 * path at the "api/log/" path of the first server and starts sending. Any other kind takes a
 * Boolean and starts sending whatever its value.
 */
package app.provider;

import app.server.ServerRegistry;
import app.server.ServerUrl;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConfigUpdateSubscriber implements Consumer {

    public final int kind;
    public final LogManager owner;

    public ConfigUpdateSubscriber(final LogManager owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object event) {
        switch (this.kind) {
            case 0:
                ServerRegistry registry = (ServerRegistry) event;

                LogManager instance = this.owner;
                ServerUrl[] urls = registry.servers;
                ServerUrl serverUrl = null;
                // A null or empty server array, or a null first entry, leaves basePath unchanged
                // and starts nothing.
                if (!(urls == null || urls.length == 0)) {
                    serverUrl = urls[0];
                }
                if (serverUrl != null) {
                    instance.basePath = serverUrl.resolvePath("api/log/");
                    instance.startSending();
                    break;
                }
                break;
            default:
                Boolean it = (Boolean) event;

                LogManager manager = this.owner;
                manager.startSending();
                break;
        }
    }
}
