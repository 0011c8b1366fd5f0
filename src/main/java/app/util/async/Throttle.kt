package app.util.async

import app.clock.TimeSource
import kotlin.time.Duration
import kotlin.time.TimeMark
import kotlin.time.Duration.Companion.seconds
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex

class Throttle internal constructor(name: String) {
    var mark: TimeMark
    var lastMark: TimeMark? = null
    private val interval: Duration = 1.seconds
    private val count = AtomicLong(-1L)
    private val skipped: AtomicLong = AtomicLong(0L)
    private val gate: Mutex = Mutex()

    init {
        mark = TimeSource.now()
    }

    // Counts a call; once the interval has passed since the last mark, the mark restarts
    // and the skipped counter is reset.
    suspend fun throttle() {
        var doUpdate = false
        // The first call yields 0 and skips the interval check, since count starts at -1.
        val now = count.incrementAndGet()
        skipped.incrementAndGet()
        var startTime: TimeMark
        // The mark is read again under the lock, so the elapsed check and the later elapsed readings
        // use the same start.
        startTime = mark
        if (now > 0) {
            gate.lock()
            try {
                startTime = mark
                // With a one-second interval, a call 1.5 s after the mark restarts it; calls
                // within the second only add to skipped.
                if (startTime.elapsedNow() > interval) {
                    mark = TimeSource.now()
                    doUpdate = true
                }
            } finally {
                gate.unlock()
            }
        }
        // The first call sets lastMark, and it is never changed again.
        if (lastMark == null) {
            lastMark = TimeSource.now()
        }
        lastMark?.let {
            if (doUpdate) {
                val d = it.elapsedNow()
                val mid = startTime.elapsedNow()
                if (d != Duration.ZERO) {
                    d.inWholeSeconds
                }
                if (mid != Duration.ZERO) {
                    mid.inWholeSeconds
                }
                // Only a call that restarted the mark clears the count of calls since the previous
                // restart.
                skipped.set(0)
            }
        }
    }
}
