package app.messaging

import android.content.Context
import android.content.SharedPreferences
import app.context.BootAwarePreferences
import app.messaging.queue.EnvelopeSendItem
import app.messaging.queue.SendException
import app.messaging.queue.SendItem
import app.messaging.queue.SendItemQueue
import app.passenger.mapping.SelectorFunction
import availability.AvailabilityState
import availability.LogHolder
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty
import java.util.LinkedList
import java.util.Optional
import java.util.function.Consumer
import java.util.stream.Collectors
import probe.AvailabilityProbe
import util.handler.Clock

/**
 * One class serves three roles chosen by constructor, so each field's type depends on which
 * constructor built the instance; calling a method from another role fails the cast.
 */
class EnvelopeTracker : Function<Optional<AvailabilityState>, Maybe<*>> {

    // the send queue, the context or the clock, depending on the constructor
    @JvmField
    val queue: Any

    // the pending list, the preferences or the countdown listener, depending on the constructor
    @JvmField
    val pendingQueue: Any

    // the next envelope id, the availability timeout or the countdown deadline
    @JvmField
    var next: Long

    /**
     * Queue role: pending holds only items with an emitter that received an envelope id.
     */
    constructor() {
        queue = SendItemQueue()
        pendingQueue = LinkedList<EnvelopeSendItem>()
        next = 0L
    }

    constructor(context: Context, preferences: BootAwarePreferences) {
        queue = context
        pendingQueue = preferences
        // 1000 is passed to the probe as the availability timeout.
        next = 1000L
    }

    constructor(clock: Clock, listener: CountdownListener, delay: Long) {
        queue = clock
        pendingQueue = listener
        // Deadline is absolute wall-clock time; scheduling starts immediately, so a zero or
        // negative delay reports nothing.
        next = System.currentTimeMillis() + delay
        scheduleRetry()
    }

    fun list(): List<Any?> = synchronized(this) {
        (pendingQueue as LinkedList<Any?>).stream().map(SelectorFunction(26)).collect(Collectors.toList())
    }

    /**
     * Only the exact instance is matched; an item that refuses cancellation stays queued and is
     * not failed. A cancelled item keeps its place until the pump's assignId takes it off, so the
     * items behind it keep their positions.
     */
    fun cancel(item: EnvelopeSendItem) {
        var send = false
        synchronized(this) {
            val itr = (queue as SendItemQueue).iterator()
            while (itr.hasNext()) {
                val i = itr.next() as SendItem
                if (i !== item) continue
                if (i.tryCancel()) {
                    send = true
                }
                break
            }
            if (send && item.maybeEmitter != null) {
                (pendingQueue as LinkedList<EnvelopeSendItem>).remove(item)
            }
        }
        // Failing happens outside the lock so completion callbacks cannot run while it is held.
        if (send) {
            item.fail(SendException(1))
        }
    }

    /**
     * Ids must arrive in sequence; an out-of-order id is ignored and reported as handled. Example:
     * next is 5, an id of 7 returns true with no change.
     */
    fun assignId(pos: Int, nextId: Long): Boolean {
        synchronized(this) {
            if (nextId != next) return true
            next += 1
            var i = pos
            val itr = (queue as SendItemQueue).iterator()
            // Skips pos items so the item at index pos, the one the pump counted, is taken; a pos
            // past the end rebuilds the pass, as a cancelled item does.
            while (--i >= 0 && itr.hasNext()) {
                itr.next()
            }
            if (!itr.hasNext()) return false
            val value = itr.next() as EnvelopeSendItem
            // The same flag marks both "id assigned" and "cancelled", so losing the race means
            // either state; an already set id is treated as a logic error.
            if (!value.cancelled.compareAndSet(false, true)) {
                if (value.envelopeId != null) {
                    throw RuntimeException("Enveloped ID has been already assigned to the message. Message = $value")
                }
                itr.remove()
                return false
            }
            value.envelopeId = nextId
            if (value.maybeEmitter != null) {
                (pendingQueue as LinkedList<EnvelopeSendItem>).add(value)
            }
        }
        return true
    }

    override fun apply(stateOptional: Optional<AvailabilityState>): Maybe<*> {
        // A known state answers at once, PENDING completes empty, and no state triggers a fresh
        // probe.
        return if (stateOptional.isPresent) when (stateOptional.get()) {
            AvailabilityState.AVAILABLE -> Maybe.just(true)
            AvailabilityState.NOT_AVAILABLE -> Maybe.just(false)
            AvailabilityState.PENDING -> MaybeEmpty.INSTANCE
        } else {
            val logger = LogHolder.logger
            Maybe.defer(AvailabilityProbe(queue as Context, next, pendingQueue as SharedPreferences))
        }
    }

    // reports the remaining time and checks again every 16 ms until the deadline passes
    fun scheduleRetry() {
        val now = System.currentTimeMillis()
        val deadline = next
        // Each tick posts itself again after 16 ms, so the listener sees a shrinking remainder
        // until the deadline passes.
        if (now < deadline) {
            (pendingQueue as Consumer<Long>).accept(deadline - now)
            (queue as Clock).postDelayed({ scheduleRetry() }, 16L)
        }
    }
}
