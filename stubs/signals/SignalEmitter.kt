// Stand-in for a library's signal callback (library internals, not served): receives each signal.
package signals

interface SignalEmitter {
    fun accept(value: Any?)
}
