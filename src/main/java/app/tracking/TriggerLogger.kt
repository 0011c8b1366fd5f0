package app.tracking

import app.logging.Logger
import io.reactivex.rxjava3.functions.Action

/**
 * Logs that a step ran for [trigger]; [kind] selects the step. 14: the store review flow ended.
 */
class TriggerLogger(@JvmField val trigger: String, @JvmField val kind: Int) : Action {
    override fun run() {
        when (kind) {
            14 -> LOG.info("Store review flow finished, trigger: $trigger")
            else -> throw IllegalArgumentException("No step for kind $kind")
        }
    }

    companion object {
        @JvmField val LOG: Logger = Logger.forClass(TriggerLogger::class.java)
    }
}
