package app.rating

import android.app.Activity
import app.photo.TaskAdapter
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * The steps of the store review prompt: the current activity from ActivityNavigator's
 * Optional events, paired with the requested ReviewInfo, and the launch task as a Completable.
 */
object ReviewOperators {
    /** Passes only events that hold an activity. */
    @JvmField val activityFilter = Predicate<Any> { (it as Optional<*>).isPresent }

    @JvmField val toActivity = Function<Any, Activity> { (it as Optional<*>).get() as Activity }

    @JvmField val combine = BiFunction<Activity, Any, Pair<Activity, ReviewInfo>> { activity, info -> Pair(activity, info as ReviewInfo) }

    /** Completes when the review flow's launch task does. */
    @JvmField val launchReview = Function<Any, CompletableSource> { Completable.create(TaskAdapter(it as Task<*>)) }
}
