/*
 * Row holder that binds schedule text fields (name, details, price, ETA and cancel reason), a
 * status row, a lazily found icon, a menu toggle, and a share button with an avatar image inside
 * it.
 */
package app.passenger.ui

import android.view.View
import android.widget.ImageView
import app.viewholder.ToggleVisibilityView
import app.recycler.RecyclerViewHolder
import app.ui.theme.RoundedBackgrounds
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import com.lanviren.taxi.design.customviews.IconTextButton
import app.referral.share.ReferralShareView
import com.lanviren.taxi.passenger.R

class IconButtonViewHolder(itemView:View): RecyclerViewHolder(itemView),
	ReferralShareView {

	val nameView = TextViewWidget(itemView, R.id.tv_schedule_name, 0)
	val detailView = TextViewWidget(itemView, R.id.tv_schedule_details, 0)
	val priceView = TextViewWidget(itemView, R.id.tv_schedule_price, 0)
	val etaView = TextViewWidget(itemView, R.id.tv_schedule_eta, 0)
	val cancelView = TextViewWidget(itemView, R.id.tv_cancel_reason, 0)
	val statusRow = ToggleableContainer(itemView, 0)
	/**
	 * LazyThreadSafetyMode.NONE skips locking, so this value must only be read from a single
	 * thread.
	 */
	val iconHolder = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 0))
	val menuHolder = ToggleVisibilityView(itemView,this)
	/**
	 * The avatar is looked up inside the share button; either !! throws NullPointerException at
	 * construction if its id is missing from the layout.
	 */
	val photoView = ImageDataWidget(itemView.findViewById<View>(R.id.btn_share_trip)!!.findViewById<ImageView>(R.id.img_avatar)!!)
	/**
	 * also returns the holder after the button's background is replaced with a rounded one; the
	 * cast throws if btn_share_trip is not an IconTextButton.
	 */
	val actionButton = IconTextButtonHolder(itemView,R.id.btn_share_trip, 0).also {
		(it.view as IconTextButton).apply {
			background = RoundedBackgrounds.createRoundedBackground(context,null)
		}
	}
}
