/*
 * Adapts ViewWidget.isChainVisible to (view, anything) pairs, reusing the same visited and blocked
 * caches on every call; stageId is not read.
 */
package app.map

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewVisibilityFunction(
    private val stageId: Int,
    private val visited: LinkedHashSet<View>,
    private val blocked: LinkedHashSet<View>
) : Lambda<Boolean>(1), Function1<Pair<View, Any?>, Boolean> {

    override fun invoke(pair: Pair<View, Any?>): Boolean {
        val (view) = pair
        return ViewWidget.isChainVisible(visited, blocked, view)
    }
}
