package app.client;

import app.logging.Logger3;

/**
 * Log of the backend client.
 */
public final class ClientLog {
    public static final Logger3 LOGGER = Logger3.getLogger(ClientLog.class);

    private ClientLog() {
    }
}
