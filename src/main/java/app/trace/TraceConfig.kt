package app.trace

/** Settings of the tracing library: the version reported with each trace. */
object TraceConfig {
  @Volatile
  @JvmStatic
  var currentVersion: String? = null
    private set

  @JvmStatic
  fun setVersion(version: String) {
    currentVersion = version
  }
}
