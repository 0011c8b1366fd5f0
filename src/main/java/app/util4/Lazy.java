/*
 * Caches the delegate's first result. The initialized flag, not a null check, marks that the call
 * has happened, so a null result is cached too and the delegate runs only once.
 */
package app.util4;

import java.util.function.Supplier;

public final class Lazy
implements Supplier
{
    public final Supplier delegate;

    public boolean initialized;

    public Object value = null;

    public Lazy(Supplier delegate)
    {
        this.delegate = delegate;
    }

    public final Object get()
    {
        if (!initialized)
        {
            value = delegate.get();
            initialized = true;
        }

        return value;
    }
}
