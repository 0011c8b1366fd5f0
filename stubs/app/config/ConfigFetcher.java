// Stand-in for firebase-config's ConfigRealtimeHttpClient (Remote Config realtime connection; firebase-config is not served).
package app.config;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Random;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {
    private static final int[] BACKOFF_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    public final ConfigStore store;
    public int remainingRetries = 8;
    private boolean fetching;
    private final Consumer<String> onMessage;
    private final Runnable reconnect;
    private final Random random = new Random();

    public ConfigFetcher(ConfigStore store, Consumer<String> onMessage, Runnable reconnect) {
        this.store = store;
        this.onMessage = onMessage;
        this.reconnect = reconnect;
    }

    public synchronized void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public synchronized boolean isFetching() {
        return fetching;
    }

    public FetchTask createFetchTask(HttpURLConnection connection) {
        return new FetchTask(connection);
    }

    /** Counts one more failed stream and backs off exponentially (with jitter) from the given time. */
    public void recordBackoff(Date failedAt) {
        int failed = store.getBackoffCount() + 1;
        long minutes = BACKOFF_MINUTES[Math.min(failed, BACKOFF_MINUTES.length) - 1];
        long millis = minutes * 60_000L;
        millis = millis / 2 + (long) (random.nextDouble() * millis);
        store.updateBackoff(failed, new Date(failedAt.getTime() + millis));
    }

    /** A failed connection uses up one retry and reconnects while retries remain. */
    public synchronized void onFailure() {
        if (remainingRetries > 0) {
            remainingRetries--;
            reconnect.run();
        }
    }

    /** The stream ended normally: reconnect to keep listening for updates. */
    public void onSuccess() {
        reconnect.run();
    }

    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static boolean isRetryable(int status) {
        return status == 408 || status == 429 || status == 502 || status == 503 || status == 504;
    }

    /** Reads the server's error body; its error.message when it is JSON, the text otherwise. */
    public static String readError(InputStream errorStream) {
        StringBuilder body = new StringBuilder();
        if (errorStream != null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            } catch (IOException ignored) {
            }
        }
        try {
            return new JSONObject(body.toString()).getJSONObject("error").getString("message");
        } catch (JSONException e) {
            return body.length() > 0 ? body.toString() : "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        }
    }

    /** Reads the realtime stream and hands each message to the listener until the server closes it. */
    public final class FetchTask {
        private final HttpURLConnection connection;

        FetchTask(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void execute() {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        onMessage.accept(line);
                    }
                }
            } catch (IOException e) {
                Log.d("FirebaseRemoteConfig", "Stream was cancelled due to an exception. Retrying the connection...", e);
            }
        }
    }
}
