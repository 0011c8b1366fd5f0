package app.components;

import java.util.concurrent.Callable;

/**
 * An executor made on first use and then kept: get() builds it once, from the factory it was given.
 */
public final class ExecutorRef {
    private final Callable factory;
    private volatile Object instance;

    public ExecutorRef(Callable factory) {
        this.factory = factory;
    }

    public Object get() {
        Object result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    try {
                        result = factory.call();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    instance = result;
                }
            }
        }
        return result;
    }
}
