/*
 * Fare row holder whose presenters are chosen once, by mode, when the holder is created. Mode 0
 * gives a real, clickable primary presenter with stubbed icon and title. Mode 1 gives a real icon
 * and title with a stubbed primary, and any other value stubs all three. The two text labels are
 * bound in every mode.
 */
package app.passenger.ui

import android.view.View
import app.dialog.input.ButtonClickListener
import app.widget.TextViewWidget
import app.widget.ViewField
import app.fare.FareItem
import app.recycler.RecyclerViewHolder
import ui.contract.ConsumerView as Control
import ui.contract.ValueView as ValueHolder
import ui.contract.WidgetControl
import stubs.StubBase
import ui.stub.StubControl
import stubs.StubWidget

// The mode decides which presenters are bound to real views; the others get stubs.
class OptionViewHolder(
    itemView: View,
    var mode: Int
) : RecyclerViewHolder(itemView),
    FareItem {

    val trailingLabel: TextViewWidget = TextViewWidget(
        itemView,
        2131362180,
        0
    )

    val leadingLabel: TextViewWidget = TextViewWidget(
        itemView,
        2131362179,
        0
    )

    /**
     * These initializers run in declaration order, after the primary constructor has set mode.
     * Changing mode later does not rebuild them.
     */
    val titlePresenter: WidgetControl = this.createTitlePresenter(itemView)
    val iconPresenter: ValueHolder = this.createIconPresenter(itemView)
    val primaryPresenter: Control = this.createPrimaryPresenter(itemView)

    /**
     * The Byte argument is ignored; this constructor always uses mode 0.
     */
    constructor(itemView: View, marker: Byte) : this(itemView, 0)

    fun createPrimaryPresenter(root: View): Control {
        when (this.mode) {
            0 -> {
                val primaryCard = root.findViewById<View>(2131362176)
                val checkIcon = CheckIconHolder(
                    root,
                    2131362175
                )
                // In mode 0 the card must exist, or !! throws. Clicks anywhere on the card go to a
                // ButtonClickListener that holds the check icon and the card.
                primaryCard!!.setOnClickListener(ButtonClickListener(1, checkIcon, primaryCard))
                return checkIcon
            }

            else ->
                return createFallbackPresenter(root)
        }
    }

    fun createFallbackPresenter(root: View): Control {
        // Returns a new StubControl on each call; the fallback methods ignore root.
        return StubControl()
    }

    fun createIconPresenter(root: View): ValueHolder {
        when (this.mode) {
            // Only mode 1 reaches the real icon and title views; mode 0 and every other value fall
            // through to the stubs.
            1 ->
                return TextViewWidget(
                    root,
                    2131362177
                )

            else ->
                return createFallbackIconPresenter(root)
        }
    }

    fun createFallbackIconPresenter(root: View): ValueHolder {
        return StubBase()
    }

    fun createTitlePresenter(root: View): WidgetControl {
        when (this.mode) {
            1 ->
                return ViewField(
                    root,
                    2131362178
                )

            else ->
                return createFallbackTitlePresenter(root)
        }
    }

    fun createFallbackTitlePresenter(root: View): WidgetControl {
        return StubWidget()
    }
}
