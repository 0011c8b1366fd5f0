/*
 * Runs one of four jobs chosen by kind. Kind 0 hands a result to its owner's handler, kind 1
 * drives a swipe-dismiss settle animation frame by frame, kind 2 sends one lifecycle event at most
 * once, and any other kind submits itself, wrapped, to an executor. The pending flag is passed on
 * as input by kind 0, decides whether kind 1 notifies the listener, and marks that kind 2 has
 * already run.
 */
package app.core.io

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.behavior.SwipeDismissBehavior
import java.util.concurrent.Executor
import tasks.TaskRunnable
import work.SerialTask

class DeferredTask(
    val kind: Int,
    val payload: Any?,
    val target: Any?,
    var pending: Boolean
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val handler = (payload as TaskOwner).handler
                handler.deliver(this.pending, target as TaskResult)
            }

            1 -> {
                val behavior = payload as SwipeDismissBehavior<*>
                // The behavior keeps its drag helper package-private, so it is read reflectively.
                val dragHelper = SwipeDismissBehavior::class.java.getDeclaredField("viewDragHelper")
                    .apply { isAccessible = true }.get(behavior) as ViewDragHelper?
                val child = target as View
                // While the drag helper is still settling, the runnable reposts itself for the
                // next animation frame. Once settling ends, the dismiss listener is called only if
                // pending is set.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    child.postOnAnimation(this)
                } else if (this.pending) {
                    val listener = behavior.listener
                    if (listener != null) {
                        listener.onDismiss(child)
                    }
                }
            }

            2 -> {
                // pending becomes true after the first run, so running the same instance again
                // does not repeat the event.
                if (!this.pending) {
                    (target as LifecycleRegistry).handleLifecycleEvent(payload as Lifecycle.Event)
                    this.pending = true
                }
            }

            else -> {
                val runnable = this
                (target as Executor).execute(
                    TaskRunnable(
                        runnable,
                        27
                    )
                )
            }
        }
    }

    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(2, event, registry, false)
    constructor(task: SerialTask, executor: Executor) : this(3, task, executor, false)
}
