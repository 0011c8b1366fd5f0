package app.touch;

import android.view.MotionEvent;

/**
 * Sees a view group's touches before its children: it may replace the event, then may consume it.
 */
public interface TouchInterceptor {

    /** The event to dispatch in place of the given one; null keeps the given event. */
    MotionEvent interceptTouch(MotionEvent event);

    /** True consumes the event, so the children do not receive it. */
    boolean dispatchTouchEvent(MotionEvent event);
}
