/*
 * Builds one piece of the coupons screen per call, chosen by viewIndex: either the coupon list's
 * adapter config or one of the header, progress, icon and message widgets. Each invoke creates a
 * new object and returns it typed as Any, so callers must cast it.
 */
package app.passenger.ui

import app.recyclerlist.DocumentsAdapterConfig
import app.recyclerlist.LayoutConfig
import app.lambda.LambdaBase
import app.holders.LayoutViewHolderFactory
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import app.holder.ValueHolder
import com.lanviren.taxi.passenger.view.CustomerCouponsActivity
import com.lanviren.taxi.passenger.R

/**
 * The arity 0 passed to LambdaBase matches the no-argument function type.
 */
class CustomerCouponsFactory(val activity: CustomerCouponsActivity, val viewIndex: Int) : LambdaBase(0), () -> Any {
	override fun invoke(): Any {
		// Indices 0 to 3 pick fixed widgets; any other value, negatives included, yields the
		// empty-message text.
		return when(viewIndex) {
			// Coupon rows reuse FaresItemViewHolder, inflated from list_item_customer_coupon, and
			// take their card margins from three dimension resources.
			0 -> DocumentsAdapterConfig(
					activity, R.id.coupons_recycler_view,
					LayoutViewHolderFactory(
							R.layout.list_item_customer_coupon,
							0,
							FaresItemViewHolderCreator.instance
					),
					null,
					false,
					LayoutConfig(
							activity.resources,
							R.dimen.custom_coupon_card_margin_v_horizontal_default,
							R.dimen.custom_coupon_card_margin_horizontal_default,
							R.dimen.custom_coupon_card_margin_vertical_default
					))
			1 -> TextViewWidget(activity, R.id.tv_fares_resource_header)
			// The empty list's placeholder, shown only while there are no coupons (ValueHolder).
			2 -> ValueHolder(activity,R.id.pb_fares_resource_progress)
			3 -> ImageDataWidget(activity, R.id.iv_coupons_empty_icon)
			else -> TextViewWidget(activity, R.id.tv_fares_resource_empty_message)
		}
	}
}
