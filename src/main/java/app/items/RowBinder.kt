/*
 * Fills a row holder from a list item, with kind 0 binding wallet rows and any other kind binding
 * summary rows. The owner serves as the ListPresenter in one branch and as the SummaryPresenter in
 * the other, so it must be both. Wallet transaction items get their label, reference, a background
 * and an action wired to EntryClickAction. Other wallet items get cleared text and an action wired
 * to ListClickAction. Summary items get an icon, a title and a value.
 */
package app.items

import actions.EntryClickAction
import actions.ListClickAction

import adapter.ItemBinder
import adapter.ItemHolder

import buttons.ActionButton

import drawables.RowBackgrounds

import holders.SummaryRowViewHolder
import holders.WalletRowViewHolder

import presenters.ListPresenter

import shared.ImageLoading

import summary.SummaryPresenter

import theme.ThemeProvider

import app.widget.TextValueView as TextLabel
import app.widget.ImageDataWidget as Thumbnail

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * kind is fixed at construction, so each binder instance only handles one row type.
 */
class RowBinder(
    @JvmField val owner: RowOwner,
    @JvmField val kind: Int
) : ItemBinder {
    /**
     * Casts item and holder to the types for this kind, so passing a mismatched item or holder
     * throws a ClassCastException.
     */
    override fun bind(item: Any, holder: ItemHolder) {
        // kind selects which of the two row types this binder fills
        when (kind) {
            0 -> {
                val listItem = item as WalletListItem
                val presenter: ListPresenter = this.owner
                if (listItem is WalletTransactionItem) {
                    val rowHolder = (holder as WalletRowHolder) as WalletRowViewHolder
                    val titleView: TextLabel = rowHolder.titleView
                    titleView.setText(listItem.label)
                    val subtitleView: TextLabel = rowHolder.subtitleView
                    subtitleView.setText(listItem.reference)
                    val highlighted = listItem.isHighlighted
                    val itemView: View = rowHolder.itemView
                    val drawable: GradientDrawable
                    // A highlighted row gets a newly built drawable in the theme highlight colour
                    // with rounded corners. An unhighlighted row gets the shared default
                    // background.
                    if (highlighted) {
                        val context: Context = itemView.context
                        drawable = GradientDrawable()
                        drawable.setShape(0)
                        drawable.setColor(ThemeProvider.instance.get(context).colors.highlight)
                        // setCornerRadii takes eight values, an x and a y radius for each of the
                        // four corners. All eight receive the same radius, so every corner is
                        // rounded equally.
                        val radii = FloatArray(8)
                        for (index in 0 until 8) {
                            // the corner radius is read from resources once and then cached
                            val cached = RowBackgrounds.cornerRadius
                            val radius: Float
                            if (cached != null) {
                                radius = cached
                            } else {
                                radius = context.resources.getDimension(2131165280)
                                RowBackgrounds.cornerRadius = radius
                            }
                            radii[index] = radius
                        }
                        drawable.setCornerRadii(radii)
                    } else {
                        val context: Context = itemView.context
                        drawable = RowBackgrounds.create(context)
                    }
                    itemView.background = drawable
                    // The icon and click action are set even when the button is hidden, so the
                    // button is fully configured whichever way it is shown.
                    val actionButton: ActionButton = rowHolder.actionButton
                    actionButton.setVisible(listItem.status != null) // a wallet's balance row: topped up in its currency
                    actionButton.setIcon(presenter.style().actionIcon())
                    actionButton.setOnClick(EntryClickAction(11, presenter, listItem))
                    // Both wallet branches hide the same four controls, so a reused holder looks
                    // the same whichever branch bound it last.
                    rowHolder.menuButton.setVisible(false)
                    rowHolder.infoButton.setVisible(false)
                    rowHolder.leadingBadge.setVisible(false)
                    rowHolder.trailingBadge.setVisible(false)
                } else {
                    // A non-transaction item clears both texts, uses the default background and
                    // always shows an action button wired to the list-level click.
                    val rowHolder = (holder as WalletRowHolder) as WalletRowViewHolder
                    val titleView: TextLabel = rowHolder.titleView
                    titleView.setText(null)
                    rowHolder.itemView.background = RowBackgrounds.create(rowHolder.itemView.context)
                    val subtitleView: TextLabel = rowHolder.subtitleView
                    subtitleView.setText(null)
                    val actionButton: ActionButton = rowHolder.actionButton
                    actionButton.setVisible(true)
                    actionButton.setIcon(presenter.style().actionIcon())
                    actionButton.setOnClick(ListClickAction(presenter, 12))
                    rowHolder.menuButton.setVisible(false)
                    rowHolder.infoButton.setVisible(false)
                    rowHolder.leadingBadge.setVisible(false)
                    rowHolder.trailingBadge.setVisible(false)
                }
            }
            else -> {
                // The summary branch only sets the image, title and value and leaves the
                // background and buttons untouched.
                val summaryItem = item as SummaryItem
                val summaryHolder = holder as SummaryRowHolder
                val presenter: SummaryPresenter = this.owner
                val rowHolder = summaryHolder as SummaryRowViewHolder
                val imageView: Thumbnail = rowHolder.imageView
                // The icon is loaded by name through the presenter's image loader into the
                // thumbnail.
                ImageLoading.load(presenter.imageLoader, summaryItem.iconName, imageView)
                val titleView: TextLabel = rowHolder.titleView
                titleView.setText(summaryItem.title)
                val subtitleView: TextLabel = rowHolder.subtitleView
                subtitleView.setText(summaryItem.value)
            }
        }
    }
}
