/*
 * Builds the trips screen's components: variant 0 is a ViewField, and any other value is a
 * FareSummaryView list. Rows of that list are created per item type. TypedHolderFactory passes
 * each type and the extra function to the activity's createViewHolder through a bound function
 * reference, then casts the result to RecyclerViewHolder.
 */
package app.passenger.ui

import app.recyclerlist.FareSummaryView
import app.recyclerlist.LayoutConfig
import app.holders.TypedHolderFactory
import app.recycler.RecyclerViewHolder
import app.viewholder.ViewHolderFactory as BoundFunctionReference
import app.widget.ViewField
import com.lanviren.taxi.passenger.view.PassengerTripsActivity
import app.lambda.LambdaBase

class TripsComponentFactory(
    val activity: PassengerTripsActivity,
    val variant: Int
) : LambdaBase(0),
    Function0<Any> {

    override fun invoke(): Any {
        return when (this.variant) {
            0 ->
                ViewField(
                    this.activity,
                    2131362986
                )

            else -> {
                // toTypedArray copies the types into a new array on each call, so each factory
                // keeps its own snapshot.
                val itemTypes = SelectionTypeHolder.selectionTypes.toTypedArray()
                // Bound to this activity with arity 2. The name and signature identify the
                // activity method that gets called: it takes the item type and a function and
                // returns a ViewHolder.
                val viewHolderCreator = BoundFunctionReference(
                    2,
                    this.activity,
                    PassengerTripsActivity::class.java,
                    "createViewHolder",
                    "createViewHolder(Lcom/lanviren/taxi/passenger/presentation/presenter/trips/PassengerTripsView\$ItemType;Lkotlin/jvm/functions/Function1;)Landroidx/recyclerview/widget/RecyclerView\$ViewHolder;",
                    0,
                    6
                )
                // If createViewHolder returns something that is not a RecyclerViewHolder, the cast
                // in the lambda throws ClassCastException.
                FareSummaryView(
                    this.activity,
                    2131362988,
                    TypedHolderFactory(
                        itemTypes
                    ) { type, inflater -> viewHolderCreator(type, inflater) as RecyclerViewHolder },
                    null,
                    LayoutConfig(
                        this.activity.getResources(),
                        2131166050,
                        2131166049
                    ),
                    false
                )
            }
        }
    }
}
