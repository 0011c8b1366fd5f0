package app.compat2

/**
 * The app-events logger's shared state: its log tag, and the anonymous device id that
 * getAnonymousDeviceId reads, sets under [getLock] and persists.
 */
object AppEventLogger {
    @JvmField
    val TAG: String = AppEventLogger::class.java.canonicalName!!

    val tag: String
        get() = TAG

    private val lock = Any()

    /** Null until read from the preferences or generated. */
    @Volatile
    @get:JvmName("anonymousIdValue")
    var anonymousId: String? = null

    @JvmStatic
    fun getAnonymousId(): String? = anonymousId

    @JvmStatic
    fun getLock(): Any = lock
}
