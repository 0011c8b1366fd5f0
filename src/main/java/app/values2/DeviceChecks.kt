/*
 * Holds the logger and new-thread scheduler shared by the emulator checks, and wraps a checker's
 * Single so that its success and its error are both logged through CheckLogger.
 */
package app.values2

import app.emulator.SingleProvider
import app.logging.Logger
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class DeviceChecks private constructor() {
    companion object {
        @JvmField
        val LOGGER: Logger = Logger.create(DeviceChecks())

        @JvmField
        val THREAD_SCHEDULER: Scheduler = Schedulers.newThread()

        @JvmStatic
        fun wrapWithLogging(
            checker: SingleProvider,
            execScheduler: Scheduler?
        ): Single<*> {
            val s = checker.fetch()
                .doOnError(CheckLogger(checker, 0))
                .doOnSuccess(CheckLogger(checker, 1))

            // With a null scheduler the check runs on whichever thread subscribes;
            // Schedulers.newThread gives each subscription its own thread.
            return if (execScheduler != null) {
                s.subscribeOn(execScheduler)
            } else {
                s
            }
        }
    }
}
