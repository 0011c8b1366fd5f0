package presenters

/**
 * A presenter of a list whose rows carry an action button: it names the button's look and takes
 * the button's clicks.
 */
interface ListPresenter {

    /** The look of the list's rows. */
    interface Style {
        /** Drawable resource of the rows' action button. */
        fun actionIcon(): Int
    }

    fun style(): Style

    /** A row's action was clicked: [code] names the action, [item] the row's item (null for the list's own action). */
    fun onAction(code: Int, item: Any?)
}
