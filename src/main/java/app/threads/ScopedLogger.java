/*
 * Closeable base whose static ThreadLocal gives each thread its own scope value.
 */
package app.threads;

import app.logging.Logger;

import java.io.Closeable;

public abstract class ScopedLogger implements Closeable {
    public static final ThreadLocal scopeHolder;

    static {
        Logger.getLogger(ScopedLogger.class);
        scopeHolder = new ThreadLocal<>();
    }
}
