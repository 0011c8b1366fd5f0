/*
 * One callback class for a remote-config fetch, with the action number choosing its role. Action 0
 * logs that a fetch began. Action 1 wraps the received Throwable in a RuntimeException and logs it
 * as an error. Any other number treats the value as the Boolean fetched flag.
 */
package app.provider;

public final class RemoteConfigCallback implements io.reactivex.rxjava3.functions.Consumer {
    public final int action;
    public final app.provider.ConfigFetcher fetcher;

    public RemoteConfigCallback(app.provider.ConfigFetcher configFetcher, int action) {
        super();
        this.action = action;
        this.fetcher = configFetcher;
    }

    @Override  // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        switch(this.action) {
            case 0: {
                ((app.logging.Logger)this.fetcher.logger).info("Fetching values from remote config...");
                return;
            }
            case 1: {
                app.provider.ConfigFetcher fetcher = this.fetcher;
                RuntimeException error = new RuntimeException("Error on fetching remote config.", ((Throwable)value));
                ((app.logging.Logger)fetcher.logger).error(error);
                return;
            }
            default: {
                app.provider.ConfigFetcher fetcher = this.fetcher;
                boolean fetched = ((Boolean)value).booleanValue();
                app.logging.Logger logger = (app.logging.Logger)fetcher.logger;
                // 3600000 ms is one hour. An error is logged only when nothing was fetched and the
                // last fetch is more than an hour old. For example, a last fetch two hours ago
                // with false logs the error, while one thirty minutes ago logs only the info line.
                if(!fetched && ((app.provider.RemoteConfigSource)fetcher.source).getLastFetchTime() < System.currentTimeMillis() - 3600000L) {
                    logger.error(new IllegalStateException("Force fetch was requested, but new values were not fetched."));
                }

                logger.info("Fetched new values: " + ((Boolean)value));
            }
        }
    }
}
