/*
 * Prepares a price row's views once, when the holder is built: each field wraps one child view
 * found by id, and three of them get their drawing set up here so binding code only has to supply
 * content. The icon gets a state-selector background with fades, and the old price is drawn struck
 * through. The total label gets a rounded rectangle whose square corner depends on layout
 * direction.
 */
package app.passenger.ui

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import binding.ItemBinder
import com.lanviren.taxi.passenger.R
import app.viewholder.TextColorStyler
import app.util2.CommonUtils
import app.recycler.RecyclerViewHolder
import app.widget.ImageDataWidget
import app.widget.TextViewWidget

class PriceRowViewHolder(itemView: View) : RecyclerViewHolder(itemView), ItemBinder {

    val iconView: AreaToString
    val titleView: TextViewWidget
    val subtitleView: TextColorStyler
    val oldPriceView: RoundedLabelHolder
    val rateView: ImageDataWidget
    val badgeView: AreaToString
    val noteView: ImageDataWidget
    val totalView: RoundedLabelHolder

    init {
        val iconHolder = AreaToString(itemView, R.id.priceRowIcon, 1)
        val context = itemView.context
        // The cast throws ClassCastException if CommonUtils returns a drawable that is not a
        // DrawableContainer.
        val animatedStateListDrawable: DrawableContainer = CommonUtils.createSelectorBackground(context) as DrawableContainer
        // Leaving a state fades out over 200 ms, while entering a state switches instantly.
        animatedStateListDrawable.setExitFadeDuration(200)
        animatedStateListDrawable.setEnterFadeDuration(0)
        iconHolder.view.setBackground(animatedStateListDrawable)
        iconView = iconHolder
        titleView = TextViewWidget(itemView, R.id.priceRowTitle, 0)
        subtitleView = TextColorStyler(itemView, R.id.priceRowSubtitle, 2)
        val oldPriceHolder = RoundedLabelHolder(itemView, R.id.priceRowOldValue, 2)
        val oldPriceTextView = oldPriceHolder.view as TextView
        // strike through the old price
        oldPriceTextView.setPaintFlags(oldPriceTextView.getPaintFlags() or 16)
        oldPriceView = oldPriceHolder
        rateView = ImageDataWidget(itemView, R.id.priceRowRate, 0)
        badgeView = AreaToString(itemView, R.id.priceRowBadge, 0)
        noteView = ImageDataWidget(itemView, R.id.priceRowNote, 0)
        val totalHolder = RoundedLabelHolder(itemView, R.id.priceRowTotal, 1)
        val totalTextView: View = totalHolder.view as TextView
        val context1 = totalTextView.context
        val res = context1.resources
        val gradientDrawable = GradientDrawable()
        // Shape 0 is GradientDrawable.RECTANGLE.
        gradientDrawable.setShape(0)
        gradientDrawable.setColor(ContextCompat.getColor(context1, R.color.labelBackground))
        // All three radii come from the same cornerRadius resource, so they are equal, and
        // getDimension returns them in pixels as floats.
        val dimensionPixelSize = res.getDimension(R.dimen.cornerRadius)
        val dimensionPixelSize2 = res.getDimension(R.dimen.cornerRadius)
        val dimensionPixelSize3 = res.getDimension(R.dimen.cornerRadius)
        var corners: FloatArray? = null
        val layoutDirection = res.getConfiguration().getLayoutDirection()
        // right-to-left layouts mirror the rounded corners
        if (layoutDirection == 1) {
            corners = floatArrayOf(
                dimensionPixelSize2,
                dimensionPixelSize2,
                dimensionPixelSize,
                dimensionPixelSize,
                0.0f,
                0.0f,
                dimensionPixelSize3,
                dimensionPixelSize3
            )
        } else {
            corners = floatArrayOf(
                dimensionPixelSize,
                dimensionPixelSize,
                dimensionPixelSize2,
                dimensionPixelSize2,
                dimensionPixelSize3,
                dimensionPixelSize3, 0.0f, 0.0f
            )
        }
        gradientDrawable.setCornerRadii(corners)
        totalTextView.setBackground(gradientDrawable)
        totalView = totalHolder
    }
}
