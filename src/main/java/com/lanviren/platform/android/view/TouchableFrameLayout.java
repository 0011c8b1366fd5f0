/*
 * Lays out children like a FrameLayout but passes every touch through an optional interceptor,
 * which may swap the event and may consume it before normal dispatch.
 */
package com.lanviren.platform.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.touch.TouchInterceptor;

public class TouchableFrameLayout extends FrameLayout {

    public void setListener(TouchInterceptor listener) {
        this.listener = listener;
    }

    /**
     * When null, touches go straight to FrameLayout dispatch.
     */
    public TouchInterceptor listener;

    public TouchableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null) {
            // The listener may replace the event before it is dispatched
            MotionEvent newEvent = listener.interceptTouch(event);
            // A null result keeps the original event.
            if (newEvent != null) {
                event = newEvent;
            }
            // Returning true here skips the children entirely; otherwise they receive the possibly
            // replaced event.
            if (listener.dispatchTouchEvent(event)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
