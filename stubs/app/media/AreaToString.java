// Stand-in for play-services-measurement's service host interface (measurement internals, not served): the clock, logger and context a delayed task runs with.
package app.media;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

public interface AreaToString {
    Clock getClock();

    MeasurementLogger getLogger();

    Context getContext();
}
