// Stand-in for play-services-location's internal listener registration (obfuscated in the library): the registration's state, guarded by its own lock.
package registration

class ListenerRegistration(@JvmField val state: State) {
    /** Whether an update is still pending, the slot holding the listener's ListenerHolder and the client it was registered with. */
    class State(@JvmField val holderRef: Any?, @JvmField val client: Any?) {
        @JvmField
        var pending: Boolean = false
    }
}
