/*
 * Gives the current time in milliseconds, shifted by a stored offset. The constructor keeps the
 * provider as the clock and subscribes a callback, built from this instance, the provider and the
 * time source, to the time source's updates. getOffsetTimeMillis, and now through it, use the
 * clock plus the offset only while the offset is non-zero, and otherwise return the system clock.
 */
package app.util4;

import java.util.function.Supplier;

import app.dispatch5.SuccessCallback;
import app.provider.CoreProviderFactory;
import app.time.TimeSyncer;

public final class ClockOffset
{
    public final Supplier clock;
    public long offset;

    public ClockOffset(TimeSyncer timeSource, CoreProviderFactory coreProvider)
    {
        clock = coreProvider;

        {
            SuccessCallback s4 =
                new SuccessCallback(this, coreProvider, timeSource, 5);

            timeSource.updates.subscribe(s4);
        }
    }

    /** getOffsetTimeMillis under the name the screens call. */
    public final long now()
    {
        return getOffsetTimeMillis();
    }

    public final long getOffsetTimeMillis()
    {
        long time;

        // True only when a clock exists and a non-zero offset is set; with offset 0 the system
        // time is returned even though a clock is present.
        boolean offset =
            (clock != null);

        if (offset)
            offset = (this.offset != 0L);

        long base =
            System.currentTimeMillis();

        if (offset)
        {
            long p =
                (Long) clock.get();

            time = p + this.offset;
        }
        else
        {
            time = base;
        }

        return time;
    }
}
