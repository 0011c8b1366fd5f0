/*
 * Logs one emulator check's outcome through the shared DeviceChecks logger: type 1 writes the
 * Boolean result at debug level, and any other type reports the Throwable wrapped in a
 * RuntimeException.
 */
package app.values2

import app.emulator.SingleProvider
import app.util4.CollectionUtils
import io.reactivex.rxjava3.functions.Consumer

class CheckLogger(private val checker: SingleProvider, private val type: Int) :
    Consumer<Any> {

    @Throws(Throwable::class)
    override fun accept(result: Any) {

        // The cast below must match type, or accept throws ClassCastException.
        when (type) {
            1 -> {
                DeviceChecks.LOGGER.debug(
                    "Emulator checker " + CollectionUtils.simpleNameOf(checker) + " returned " + (result as Boolean)
                )
            }
            else -> {
                val data = "Error on checking emulator on: " + CollectionUtils.simpleNameOf(checker) + ", error: " + (result as Throwable)
                DeviceChecks.LOGGER.report(RuntimeException(data))
            }
        }
    }
}
