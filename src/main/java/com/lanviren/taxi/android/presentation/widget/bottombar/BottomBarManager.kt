/*
 * Ties three action queues and a main-thread callback to an optional host lifecycle, so that
 * destroying the host clears every queue and withdraws any runnable still pending.
 */
package com.lanviren.taxi.android.presentation.widget.bottombar

import android.os.Handler
import android.os.Looper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleOwner as LifecycleHost
import app.notify.ViewContext as ActionQueue

class BottomBarManager(
    val coordinatorLayout: CoordinatorLayout,
    lifecycleOwner: LifecycleHost?
) : LifecycleObserver {
    val showQueue = ActionQueue(15)
    val hideQueue = ActionQueue(15)
    val removeQueue = ActionQueue(15)

    /**
     * Created lazily, so a manager that never posts anything never builds a handler; disable
     * reaches it only when a runnable is pending.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    var pendingRunnable: Runnable? = null

    init {
        // With a null owner nothing is registered, and disable runs only if called directly.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun disable() {
        showQueue.clear()
        hideQueue.clear()
        removeQueue.clear()

        // Resetting the field lets a repeated disable call skip the handler.
        pendingRunnable?.let {
            mainHandler.removeCallbacks(it)
            pendingRunnable = null
        }
    }
}
