/*
 * One class acts as an RxJava predicate, function and bi-function, and its kind number chooses
 * what each call does. The companion keeps one shared instance for each kind from 0 to 8. The
 * unwrapping kinds call get on an Optional, so they must come after a present filter, as
 * ActivityUrlLauncher chains presentFilter before activityMapper.
 */
package app.support

import android.app.Activity
import com.google.i18n.phonenumbers.PhoneNumberUtil as MetadataStore
import app.photo.TaskAdapter
import com.google.android.play.core.review.ReviewInfo as PendingResolution
import app.results.ResultLauncherActivity as RxResultProcessingActivity
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaTasksClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class OptionalMapper(val kind: Int) :
    BiFunction<Any, Any, Any>, Predicate<Any>, Function<Any, Any> {
    /**
     * Kind 2 accepts only a present RxResultProcessingActivity, and every other kind accepts any
     * present value. A non-Optional argument throws on the cast.
     */
    override fun test(obj: Any): Boolean {
        val optional = obj as Optional<*>
        return when(kind) {
            2 -> {
                optional.isPresent && optional.get() is RxResultProcessingActivity
            }
            else -> optional.isPresent
        }
    }

    /**
     * Kinds 1 and 6 unwrap to an Activity, kind 3 unwraps to an RxResultProcessingActivity, and
     * kind 4 wraps a recaptcha client. Every other kind, such as 5 or 8, wraps a Task in a
     * Completable through TaskAdapter. An empty Optional makes get throw.
     */
    override fun apply(obj: Any): Any {
        return when(this.kind) {
            3 -> {
                (obj as Optional<*>).get() as RxResultProcessingActivity
            }
            6 -> {
                (obj as Optional<*>).get() as Activity
            }
            1 -> {
                (obj as Optional<*>).get() as Activity
            }

            4 -> RecaptchaClientHolder(obj as RecaptchaTasksClient)
            else -> {
                Completable.create(TaskAdapter(obj as Task<*>))
            }
        }
    }

    /**
     * Pairs an Activity with a PendingResolution, whatever the kind.
     */
    override fun apply(t: Any, u: Any): Any {
        return Pair(t as Activity,u as PendingResolution)
    }
    companion object{
        @JvmField
        val presentFilter = OptionalMapper(0)
        @JvmField
        val activityMapper = OptionalMapper(1)
        @JvmField
        val processingActivityFilter = OptionalMapper(2)
        @JvmField
        val processingActivityMapper = OptionalMapper(3)
        @JvmField
        val recaptchaClientMapper = OptionalMapper(4)
        @JvmField
        val taskCompletableMapper = OptionalMapper(5)
        @JvmField
        val activityOptionalMapper = OptionalMapper(6)
        @JvmField
        val pairCombiner = OptionalMapper(7)
        @JvmField
        val defaultMapper = OptionalMapper(8)

        // lazily creates the shared metadata store
        @JvmStatic
        fun metadataStore(): MetadataStore {
            // PhoneNumberUtil creates its one shared instance under its class lock, from the
            // metadata bundled with the library.
            return MetadataStore.getInstance()
        }
    }
}
