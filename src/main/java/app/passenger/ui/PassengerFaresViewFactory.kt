/*
 * Builds one piece of the fares screen per call, chosen by viewIndex: the header list, the
 * empty-state title, icon, subtitle and button, the loading text, the selectors, the date header,
 * or the fare summary list. Each call makes a new object and returns it typed as Any.
 */
package app.passenger.ui

import app.recyclerlist.FareSummaryView
import app.lambda.LambdaBase
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import app.fare.FareItemType
import app.holders.TypedHolderFactory
import com.lanviren.taxi.passenger.view.PassengerFaresActivity
import ui.decoration.HorizontalDividerDecoration
import com.lanviren.taxi.passenger.R

class PassengerFaresViewFactory(val activity: PassengerFaresActivity, val viewIndex: Int) : LambdaBase(0), () -> Any  {
	override fun invoke(): Any {
		// Indices 0 to 9 pick single widgets; any other value, negatives included, builds the
		// summary list, whose holder factory covers every FareItemType entry through
		// activity::createViewHolder and whose divider decoration uses HolderPairPredicate.
		return when(viewIndex) {
			// The !! throws at this call if header_fares is missing.
			0 -> IconListView(activity.findViewById(R.id.header_fares)!!)
			1 -> TextViewWidget(activity, R.id.tv_fares_resource_empty_title)
			2 -> ImageDataWidget(activity, R.id.iv_fares_resource_empty_icon)
			3 -> TextViewWidget(activity,  R.id.tv_fares_resource_empty_subtitle)
			// The empty-state button gets a StyledTextHolder, which recolours its text by message
			// style.
			4 -> StyledTextHolder(activity, R.id.tv_fares_resource_empty_button)
			5 -> TextViewWidget(activity, R.id.tv_loading_message)
			6 -> TextViewWidget(activity, R.id.tv_fares_resource_selector)
			7 -> ImageDataWidget(activity, R.id.iv_fares_resource_selector_icon)
			8 -> TextViewWidget(activity,  R.id.tv_fares_resource_date_header)
			9 -> TextViewWidget(activity, R.id.tv_fares_date_selector)
			else -> FareSummaryView(
					activity,R.id.fares_summary_view,
                    TypedHolderFactory(FareItemType.entries.toTypedArray(), activity::createViewHolder),
                    null,
                    HorizontalDividerDecoration(activity, null, HolderPairPredicate.instance),
                    false
			)
		}
	}
}
