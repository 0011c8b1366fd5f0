package logging

import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes the RxJava errors that no subscriber could receive and logs them instead of letting them
 * crash the process.
 */
class LogErrorHandler : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logs.LOGGER.error("Undeliverable RxJava error", error)
    }
}
