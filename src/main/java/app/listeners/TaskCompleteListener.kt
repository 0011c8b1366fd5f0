package app.listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Hands a finished task to a Single's emitter (kind 5: the messaging token): its result on
 * success, otherwise its exception.
 */
class TaskCompleteListener(private val emitter: SingleEmitter<Any>, val kind: Int) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            emitter.onSuccess(task.result)
        } else {
            emitter.onError(task.exception ?: IllegalStateException("Task failed without an exception"))
        }
    }
}
