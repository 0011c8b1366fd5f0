package app.client;

import app.logging.Logger;

/**
 * Log of the backend client.
 */
public final class ClientLog {
    public static final Logger LOGGER = Logger.getLogger(ClientLog.class);

    private ClientLog() {
    }
}
