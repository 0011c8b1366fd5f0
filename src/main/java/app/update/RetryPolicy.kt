package app.update

import app.logging.Logger
import app.support.ActivityUrlLauncher
import io.reactivex.rxjava3.core.Single
import itemlist.StoreStateSupplier
import java.util.function.Supplier

/**
 * Runs an app update for the sign-in status screen: [signals] supplies the URL launcher that
 * opens the store page once an activity is in the foreground.
 */
class RetryPolicy(@JvmField val signals: Supplier<Any?>) {
    @JvmField val logger: Logger = Logger.getLogger(RetryPolicy::class.java)

    /**
     * Opens [storeUrl] in the store and reports OPENED_STORE; a failure is logged and counted as
     * Update_Fail (DispatchConsumer action 0) before it reaches the caller. [priority] is the
     * level the update was requested at.
     */
    fun create(priority: UpdatePriority, storeUrl: String?): Single<*> {
        val launcher = signals.get() as ActivityUrlLauncher
        return launcher.openUrlWhenForeground(storeUrl)
            .toSingle(StoreStateSupplier(1))
            .doOnError(DispatchConsumer(this, 0))
    }
}
