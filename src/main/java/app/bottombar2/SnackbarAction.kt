/*
 * Pairs an action label with the Runnable that BottomBarActionClickListener runs after hiding the
 * bar.
 */
package app.bottombar2

data class SnackbarAction(
    val onActionListener: Runnable,
    val actionText: String
) {
    override fun hashCode(): Int = actionText.hashCode() * 31 + onActionListener.hashCode()

    override fun toString(): String = "Action(actionText=$actionText, onActionListener=$onActionListener)"
}
