/*
 * Counts down to a fixed end time, passing the milliseconds left to a consumer and reposting
 * itself on the clock every 16 ms until the time runs out or enabled is cleared. The key
 * constructor only stores a string and a flag; there callback stays null, so isEnabled returns the
 * stored flag.
 */
package app.codes

import app.messaging.TickConsumer
import app.tasks.TaskDispatcher
import util.handler.Clock
import java.util.function.Consumer

class TickingTimer {

    var enabled : Boolean

    var callback : Any? = null

    var endTime = 0L

    // Holds the key for the String constructor and the clock for the ticking constructor
    val clock : Any

    constructor(clock: Clock, callback: TickConsumer, remainingTime: Long) {
        this.enabled = true
        this.clock = clock
        this.callback = callback
        // The end time is absolute wall-clock time: remainingTime 3000 at now 1000 gives endTime
        // 4000.
        this.endTime = System.currentTimeMillis() + remainingTime

        // The first tick runs at once, so the consumer gets a value before the first 16 ms delay.
        tick()
    }

    constructor(key: String, enabled: Boolean) {
        this.enabled = enabled
        this.clock = key
    }

    val isEnabled: Boolean
        get() = (callback as Boolean?) ?: enabled

    fun tick() {
        val currentTime = System.currentTimeMillis()
        // Rescheduling stops once the end time is reached or enabled is false, so clearing enabled
        // ends the loop at the next tick; the consumer is never called with 0 or a negative
        // remainder.
        if (currentTime < endTime && enabled) {
            (callback as Consumer<Long>).accept(endTime - currentTime)
            (clock as Clock).postDelayed(TaskDispatcher(this, 26), 16L)
        }
    }
}
