/*
 * Unwraps an Optional holding an Activity for RxJava chains. The filter instance keeps only
 * present values, and the mapper instance takes out and casts the value, so the filter must run
 * before the mapper. The companion also logs Firebase events.
 */
package app.analytics

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

class OptionalActivityPredicate : Predicate<Any>, Function<Any, Any> {
    override fun test(optionalActivity: Any): Boolean =
        (optionalActivity as Optional<*>).isPresent

    /**
     * An empty Optional throws here, because get is called without a check.
     */
    override fun apply(optionalActivity: Any): Any =
        (optionalActivity as Optional<*>).get() as Activity

    companion object {
        @JvmField
        val filter = OptionalActivityPredicate()

        @JvmField
        val mapper = OptionalActivityPredicate()

        // Records an event whose name is the prefix followed by the name.
        @JvmStatic
        fun logEvent(analytics: FirebaseAnalytics, prefix: String, name: String) {
            val eventName = prefix + name
            analytics.logEvent(eventName, null)
        }
    }
}
