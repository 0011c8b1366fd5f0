package app.viewholder

/**
 * Shows or hides the dot indicator on a menu row's icon.
 */
class ItemBinder(private val holder: BaseItemHolder) {

    fun setVisible(visible: Boolean) {
        holder.iconView.indicatorEnabled = visible
    }
}
