// Stand-in for Firebase In-App Messaging's programmatic trigger stream setup (firebase-inappmessaging's dagger module, not served): the triggers that feed the stream.
package app.fiam

class TriggerStreamSource(@JvmField val triggers: ProgrammaticTriggers)

/** Triggers the app fires from code; the stream's emitter listens to them. */
class ProgrammaticTriggers {
    @JvmField
    var listener: ((String) -> Unit)? = null

    fun triggerEvent(name: String) {
        listener?.invoke(name)
    }
}
