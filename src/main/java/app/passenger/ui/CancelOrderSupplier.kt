/*
 * Builds a cancel-order screen object on request, chosen by index: index 0 wraps a TextView found
 * by id, and any other index builds a list adapter config whose rows are made by
 * ItemViewHolderCreator.
 */
package app.passenger.ui

import android.widget.TextView
import app.lists.ListAdapterConfig
import app.holders.LayoutViewHolderFactory
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.view.PassengerCancelOrderActivity
import kotlin.jvm.internal.Lambda

class CancelOrderSupplier(private val activity: PassengerCancelOrderActivity, private val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                return TextViewWidget(activity.findViewById<TextView>(2131361962)!!)
            }
        }
        return ListAdapterConfig(
            activity,
            2131361964,
            LayoutViewHolderFactory(2131558456, 1, ItemViewHolderCreator.instance)
        )
    }
}
