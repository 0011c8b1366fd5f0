// Stand-in for Crashlytics' startup configuration (firebase-crashlytics internals, not served).
package crashstartup

/** The settings a Crashlytics session starts with. */
class StartupConfig
