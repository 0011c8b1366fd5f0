package app.analytics

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a value with [target]; [kind] selects the mapping. 18: an (activity, ReviewInfo) pair to
 * the task that launches the review flow on that activity through the ReviewManager in target.
 */
class ReviewInfoMapper(@JvmField val target: Any, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        18 -> {
            val pair = t as Pair<*, *>
            (target as ReviewManager).launchReviewFlow(pair.first as Activity, pair.second as ReviewInfo)
        }
        else -> throw IllegalArgumentException("No mapping for kind $kind")
    }
}
