package app.core

/**
 * Formats traced calls the way the trace log shows them: Owner.method(arg1, arg2).
 */
object TracedComponent {
    @JvmStatic
    fun formatCall(owner: String, method: String, args: Array<Any?>): String =
        args.joinToString(prefix = "$owner.$method(", postfix = ")")
}
