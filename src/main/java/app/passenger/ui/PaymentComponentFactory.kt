/*
 * Builds one view component of the payment-selection screen, chosen by variant. Each invoke
 * creates a new object and returns it as Any, so the caller must cast it.
 */
package app.passenger.ui

import app.holders.LayoutViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import app.widget.FieldView
import com.lanviren.taxi.passenger.view.PassengerSelectPaymentActivity
import app.lambda.LambdaBase

class PaymentComponentFactory(
    val activity: PassengerSelectPaymentActivity,
    val variant: Int
) : LambdaBase(0),
    Function0<Any> {

    override fun invoke(): Any {
        // Variants 0 and 1 give FieldViews on two ids. Any other value, negative ones included,
        // gives the list config, whose rows are built by AddressViewHolderCreator and so become
        // AddressViewHolder instances.
        return when (this.variant) {
            0 -> FieldView(
                this.activity,
                2131362696
            )

            1 -> FieldView(
                this.activity,
                2131362697
            )

            else -> DocumentsAdapterConfig(
                this.activity,
                2131362698,
                LayoutViewHolderFactory(
                    2131558459,
                    0,
                    AddressViewHolderCreator.creator
                ),
                null,
                true,
                null
            )
        }
    }
}
