// Stand-in for Crashlytics' consumer of a deferred component (firebase-crashlytics internals, not served).
package consumers

/** Takes a component once it becomes available. */
interface DeferredConsumer {
    fun accept(component: Any?)
}
