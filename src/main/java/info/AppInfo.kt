package info

/**
 * The app's identity as the settings service knows it.
 */
class AppInfo(val appId: String, val details: Details) {
    /**
     * Build and display version of the installed app.
     */
    class Details(val buildVersion: String?, val displayVersion: String?)
}
