package app.touch;

import android.view.MotionEvent;

/**
 * Sees the touch events of a layout before its children do: it may replace an event, and it may
 * consume one so that the children never get it.
 */
public interface TouchInterceptor {

    /** The event to dispatch in place of the given one, or null to keep the given one. */
    MotionEvent interceptTouch(MotionEvent event);

    /** True when the interceptor consumed the event. */
    boolean dispatchTouchEvent(MotionEvent event);
}
