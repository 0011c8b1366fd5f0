package crashlog;

import app.support.ApiClient;

/**
 * Sends a crash log to the server's log endpoint: the log's id names the path, the bundle id goes
 * into the body, and the client posts it.
 */
public final class CrashLogSender {
    public final ApiClient client;
    public final String logId;
    public final String bundleId;

    public CrashLogSender(ApiClient client, String logId, String bundleId) {
        this.client = client;
        this.logId = logId;
        this.bundleId = bundleId;
    }
}
