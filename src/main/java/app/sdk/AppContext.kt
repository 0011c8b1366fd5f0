package app.sdk

/**
 * The instrumentation SDK's application id, given once at start.
 */
object AppContext {
    @Volatile
    private var appId: String? = null

    @JvmStatic
    fun setAppId(id: String) {
        appId = id
    }

    @JvmStatic
    fun getAppId(): String = appId ?: throw IllegalStateException("The SDK application id has not been set")
}
