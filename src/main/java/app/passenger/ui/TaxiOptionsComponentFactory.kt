/*
 * Builds the taxi-options screen's components by variant: 0 and 1 are FieldViews on two ids, and
 * every other value is a list config. Each invoke makes a new object.
 */
package app.passenger.ui

import app.holders.LayoutViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import app.widget.FieldView
import com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity
import app.lambda.LambdaBase

class TaxiOptionsComponentFactory(
    val activity: PassengerTaxiOptionsActivity,
    val variant: Int
) : LambdaBase(0),
    Function0<Any> {

    override fun invoke(): Any {
        // The list config passes only hasFixedSize by name and leaves its other parameters at
        // their defaults. Its rows are built with DefaultViewHolderCreator.instance.
        return when (this.variant) {
            0 -> FieldView(
                this.activity,
                2131362805
            )

            1 -> FieldView(
                this.activity,
                2131362806
            )

            else -> DocumentsAdapterConfig(
                this.activity,
                2131362807,
                LayoutViewHolderFactory(
                    2131558696,
                    0,
                    DefaultViewHolderCreator.instance
                ),
                hasFixedSize = true
            )
        }
    }
}
