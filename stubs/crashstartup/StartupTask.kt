// Stand-in for Crashlytics' startup task (firebase-crashlytics internals, not served): the step that runs once settings are loaded.
package crashstartup

/** A startup step and the object it belongs to (its controller holder). */
class StartupTask(@JvmField val owner: Any?)
