package itemlist;

import app.logging.Logger3;

public abstract class AppLog {
    /**
     * Shared logger for the itemlist package, keyed to AppLog rather than to each caller.
     */
    public static final Logger3 LOG = Logger3.forClass(AppLog.class);
}
