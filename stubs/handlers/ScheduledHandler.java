// Stand-in for play-services-measurement's main-thread handler (measurement internals, not served): a Handler on the given looper.
package handlers;

import android.os.Handler;
import android.os.Looper;

public final class ScheduledHandler extends Handler {
    public final int kind;

    public ScheduledHandler(Looper looper, int kind) {
        super(looper);
        this.kind = kind;
    }
}
