/*
 * Exposes the PerfLogger from getInstance(), fetched once when the class loads.
 */
package app.perf;

import firebase.perf.logging.PerfLogger;

public final class LoggerHolder implements O5.a_2 {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();
}
