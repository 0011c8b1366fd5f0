package app.backoff;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/**
 * Provides the default Backoff: from 1 ms up to one day.
 */
public enum Defaults implements Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new Backoff(1L, TimeUnit.DAYS.toMillis(1L));
    }
}
