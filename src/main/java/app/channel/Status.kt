package app.channel

/**
 * Why a channel or transport stopped: a code (0 is OK), an optional description and cause.
 */
class Status(
    @JvmField val code: Int,
    @JvmField val description: String?,
    @JvmField val cause: Throwable?
) {
    val isOk: Boolean
        get() = code == 0

    override fun toString(): String {
        return "Status{code=$code, description=$description, cause=$cause}"
    }
}
