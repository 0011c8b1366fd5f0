/*
 * On each invoke, builds one of three wallet screen parts chosen by kind. Kind 0 is a vertical
 * bottom-sheet list of summary rows with horizontal dividers, and kind 1 is the modal title text
 * widget. Any other kind is a horizontal card carousel whose holders are chosen by WalletType,
 * with carousel decoration and a scroll state.
 */
package app.passenger.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grid.CarouselItemDecoration
import app.holders.LayoutViewHolderFactory
import app.items.WalletType
import app.widget.TextViewWidget
import app.holders.TypedHolderFactory
import com.lanviren.taxi.passenger.R
import holders.SummaryRowViewHolder
import com.lanviren.taxi.passenger.view.CustomerWalletActivity
import app.lambda.LambdaBase
import app.recyclerlist.DocumentsAdapterConfig
import app.dialog.StackTraceLimiter
import ui.decoration.HorizontalDividerDecoration

// Creates the widgets of the wallet screen; [kind] selects which one.
class WalletViewFactory(val activity: CustomerWalletActivity, val kind: Int) : LambdaBase(0), Function0<Any> {
    /**
     * Each call creates a new object, so a caller that needs one shared instance must keep the
     * result.
     */
    override fun invoke(): Any = when (kind) {
        0 -> DocumentsAdapterConfig(
            activity,
            R.id.bottomSheetRecyclerView,
            LayoutViewHolderFactory(2131558717, 0, ::SummaryRowViewHolder),
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false),
            false,
            itemDecoration = HorizontalDividerDecoration(activity, 2131166050),
        )
        1 -> TextViewWidget(
            activity,
            R.id.txtModalTitle
        )
        else -> DocumentsAdapterConfig(
            activity,
            R.id.containerCards,
            TypedHolderFactory(WalletType.entries.toTypedArray(), activity::createViewHolder),
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false),
            false,
            itemDecoration = CarouselItemDecoration(activity.resources),
        ).apply {
            // The offset comes from getDimensionPixelOffset, so its pixel value follows the screen
            // density.
            scrollState = StackTraceLimiter(activity.resources.getDimensionPixelOffset(2131166049), false)
        }
    }
}
