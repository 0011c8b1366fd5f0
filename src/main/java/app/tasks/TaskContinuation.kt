package app.tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CancellationException

/**
 * Continuation whose kind selects what it does with the finished task. Kind 4 (MultiTaskRunnable
 * kind 7) forwards the task's outcome to the captured TaskCompletionSource: its result when it
 * succeeded, its exception otherwise, or a CancellationException when it was cancelled.
 */
class TaskContinuation(@JvmField val kind: Int, @JvmField val target: Any?) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.setResult(task.result)
        } else {
            completionSource.setException(task.exception ?: CancellationException())
        }
        return null
    }
}
