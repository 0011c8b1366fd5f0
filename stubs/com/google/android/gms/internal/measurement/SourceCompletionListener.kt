// Stand-in for Play Core's service-connection completion listener (com.google.android.play:core-common internals, obfuscated in the served release).
package com.google.android.gms.internal.measurement

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import review.ReviewClient

/** Kind 1: once the task completes, its source leaves the connection's pending set. */
class SourceCompletionListener(
    @JvmField val kind: Int,
    @JvmField val connection: ReviewClient.Connection,
    @JvmField val source: TaskCompletionSource<*>
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        synchronized(connection.lock) {
            connection.pendingSources.remove(source)
        }
    }
}
