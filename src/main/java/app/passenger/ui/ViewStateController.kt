/*
 * Maps WidgetControl calls onto one row view and its holder, with kind choosing the behavior. Kind
 * 0 drives a FaresItemViewHolder, kind 1 an IconRowViewHolder, and every other kind a
 * ButtonHolder. The holder is cast on each call, so a holder of the wrong type throws
 * ClassCastException. Hints are ignored.
 */
package app.passenger.ui

import android.graphics.PorterDuff
import android.view.View
import app.button.ButtonHolder
import compat.ColorResolver
import app.recycler.RecyclerViewHolder
import ui.contract.WidgetControl

class ViewStateController(
    val view: View,
    val holder: RecyclerViewHolder,
    val kind: Int
) : WidgetControl {

    private fun ignoreText(value: String?) {}

    private fun ignoreTitle(value: String?) {}

    private fun ignoreLabel(value: String?) {}

    private fun ignoreChecked(checked: Boolean) {}

    private fun ignoreHighlighted(highlighted: Boolean) {}

    override fun setEnabled(enabled: Boolean) {
        when (this.kind) {
            0 -> {
                this.view.setEnabled(enabled)
                // 0 is VISIBLE and 8 is GONE, so the disabled foreground shows only while the view
                // is disabled. Kinds other than 0 ignore this call.
                val visibility = if (!enabled) 0 else 8
                (this.holder as FaresItemViewHolder).couponDisabledForeground!!.setVisibility(visibility)
            }

            else -> return
        }
    }

    override fun setVisible(visible: Boolean) {
        when (this.kind) {
            0 ->
                this.view.setSelected(visible)

            1 -> {
                // A true value picks the first color and false the second; the same color tints
                // both the title text and the leading icon.
                val color = ColorResolver.getColor(
                    this.view.getContext(),
                    if (visible) 2131099678 else 2131100589
                )
                (this.holder as IconRowViewHolder).apply {
                    this.titleView!!.setTextColor(color)
                    // SRC_IN keeps the icon's shape and alpha but paints it in the chosen color.
                    this.leadingIcon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    val visibility = if (visible) 0 else 4
                    // 4 is INVISIBLE, so the row's layout does not shift when the trailing icon
                    // hides.
                    this.trailingIcon!!.setVisibility(visibility)
                }
            }

            else -> {
                this.view.setSelected(visible)
                // Here 8 (GONE) is used, so the hidden button gives up its space in the layout.
                val visibility = if (visible) 0 else 8
                (this.holder as ButtonHolder).buttonView.setVisibility(visibility)
            }
        }
    }

    override fun showHint(hint: String?) {}

}
