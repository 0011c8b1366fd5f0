package options

/**
 * An option of a list that the user can select.
 */
interface OptionItem {
    val selected: Boolean
}
