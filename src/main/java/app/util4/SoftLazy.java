/*
 * Computes a value on the first get and keeps it only through a SoftReference. The garbage
 * collector may then drop it under memory pressure, and a later get recomputes it from the
 * delegate.
 */
package app.util4;

import java.lang.ref.SoftReference;
import java.util.function.Supplier;

public final class SoftLazy
implements Supplier
{
    public final Supplier delegate;

    public boolean initialized;
    public boolean nullValue;

    public SoftReference reference;

    public SoftLazy(Supplier P)
    {
        delegate = P;
    }

    public final Object get()
    {
        Object value;

        if (!initialized)
        {
            value = delegate.get();
            reference = new SoftReference(value);

            // A null first result is remembered here and returned on every later call without
            // running the delegate again.
            nullValue = (value == null);
            initialized = true;
        }
        else if (!nullValue)
        {
            value =
                reference.get();

            // When the reference has been cleared, the delegate runs again. A null from this later
            // call is returned but not flagged, so the next get tries the delegate once more.
            if (value == null)
            {
                value = delegate.get();
                reference = new SoftReference(value);
            }
        }
        else
        {
            value = null;
        }

        return value;
    }
}
