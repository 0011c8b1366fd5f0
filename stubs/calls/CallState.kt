// Stands in for grpc-core's state of a scheduled runnable (SynchronizationContext's ManagedRunnable: cancelled, has run) (a copy of library internals).
package calls

class CallState {
    @Volatile
    @JvmField
    var cancelled = false

    @Volatile
    @JvmField
    var completed = false
}
