package analytics;

import app.support.ApiClient;

import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 2: notes in the ApiClient's log that a request (method, url) was dropped by its
 * subscriber before it ended.
 */
public final class RequestCallback implements Action {
    public final Object target;
    public final String method;
    public final String url;
    public final int kind;

    public RequestCallback(Object target, String method, String url, int kind) {
        this.target = target;
        this.method = method;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((ApiClient) target).log.info(method + " request disposed. Url: " + url);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
