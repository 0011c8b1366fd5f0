package app.context

/**
 * One logger shared by this package, created once when the object is first used.
 */
object LoggerHolder {
    @JvmField
    val logger: f7.f_2 = f7.f_2.g(LoggerHolder::class.java)
}
