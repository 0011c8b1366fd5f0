// Stand-in for play-services-measurement's worker thread (measurement internals, not served): checks calls come from the worker once one is bound.
package M3

class MeasurementWorker {
    @Volatile
    @JvmField
    var thread: Thread? = null

    fun f0() {
        val worker = thread
        check(worker == null || worker === Thread.currentThread()) { "Call expected from worker thread" }
    }
}
