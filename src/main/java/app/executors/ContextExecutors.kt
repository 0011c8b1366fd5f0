package app.executors

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

/** Executors tied to a context. */
object ContextExecutors {
    /** The context's main-thread executor. */
    @JvmStatic
    fun executorFor(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
