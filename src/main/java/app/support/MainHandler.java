/*
 * An Android Handler bound to the given looper that is also usable as a Clock.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import util.handler.Clock;

public final class MainHandler extends Handler implements Clock {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
