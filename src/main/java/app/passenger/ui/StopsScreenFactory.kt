/*
 * Builds the stop-editing screen's components by variant: 0 and 1 give FieldViews, 2 gives a
 * TextViewWidget, and any other value gives a list config. That config's rows are created by a
 * GridViewHolderFactory through ViewHolderConstructor, so each row is a TripHeaderViewHolder.
 */
package app.passenger.ui

import app.holders.GridViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import app.recyclerlist.LayoutConfig
import app.widget.FieldView
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.view.PassengerEditStopsActivity
import app.lambda.LambdaBase

class StopsScreenFactory(
    val activity: PassengerEditStopsActivity,
    val variant: Int
) : LambdaBase(0),
    Function0<Any> {

    override fun invoke(): Any {
        return when (this.variant) {
            0 -> FieldView(
                this.activity,
                2131362147
            )

            1 -> FieldView(
                this.activity,
                2131362148
            )

            2 -> TextViewWidget(
                this.activity,
                2131362149
            )

            else -> DocumentsAdapterConfig(
                this.activity,
                2131362150,
                GridViewHolderFactory(
                    2131558692,
                    2131230914,
                    ViewHolderConstructor.creator
                ),
                null,
                false,
                LayoutConfig(activity.getResources())
            ).apply {
                // Set after construction rather than through the constructor, so the flag applies
                // only to the instance returned here.
                this.useNullPayload = false
            }
        }
    }
}
