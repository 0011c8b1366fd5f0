package app.provider;

import app.logging.Logger;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Fetches the remote config values from its source; the start, an error and the result of each
 * fetch are logged through RemoteConfigCallback.
 */
public final class ConfigFetcher {
    public final Logger logger = Logger.forClass(ConfigFetcher.class);
    public final RemoteConfigSource source;

    public ConfigFetcher(RemoteConfigSource source) {
        this.source = source;
    }

    /**
     * Starts a fetch; the source's single answers whether new values were fetched.
     */
    public Disposable fetch() {
        return source.fetchConfig()
                .doOnSubscribe(new RemoteConfigCallback(this, 0))
                .subscribe(new RemoteConfigCallback(this, 2), new RemoteConfigCallback(this, 1));
    }
}
