// Stand-in for Crashlytics' core (firebase-crashlytics internals, not served): holds the report controller.
package crashcore

/** The owner of the crash report controller. */
class ControllerHolder(@JvmField val controller: Any?)
