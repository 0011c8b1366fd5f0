// Stand-in for Play services' task tracker (play-services-base internals, obfuscated): the task completion sources still pending, guarded by lock.
package app.tasks

import com.google.android.gms.tasks.TaskCompletionSource

class TaskRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val pending: MutableMap<TaskCompletionSource<*>, Boolean> = HashMap()
}
