package app.image2

import app.helper.CompositeHelper
import kotlinx.coroutines.CoroutineScope

/** Counts one more use of key in the helper's count table, under its mutex. */
class SuspendBlock(
    private val helper: CompositeHelper,
    private val key: Any?,
    private val completion: Any?
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = helper.incrementCounter(key)
}
