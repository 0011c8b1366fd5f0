/*
 * Row holder for an item with an embedded map. The constructor tints two icons, wraps the text
 * views and an icon button, and prepares a 0-to-1 fade animator and a GoogleMapController. The
 * animator's update handler and the map's post-ready action both receive this holder while init is
 * still running, so they work on its fields. Nothing here starts the animator.
 */
package app.passenger.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import icons.IconStyle as IconTint
import app.ui.theme.RoundedBackgrounds
import app.widget.GoogleMapController
import app.widget.TextViewWidget
import com.google.android.gms.maps.MapView
import com.lanviren.taxi.design.customviews.IconTextButton
import app.recycler.RecyclerViewHolder
import trips.MapItemView

class MapItemViewHolder(
    itemView: View
) : RecyclerViewHolder(itemView),
    MapItemView {

    val primaryButton: TextViewWidget
    val tertiaryButton: TextViewWidget
    val trailingLabel: TextViewWidget
    val itemBinding: ItemBinding
    val tapePin: IconTextButtonHolder
    val overlayView: View
    val fadeAnimator: ValueAnimator
    val mapPresenter: GoogleMapController

    init {
        // Both icons use the same drawable resource, one tinted PRIMARY and one SECONDARY. The !!
        // throws NullPointerException if either ImageView is missing from the layout.
        itemView.findViewById<ImageView>(2131362904)!!.setImageDrawable(
            android.support.v4.media.session.a_2.O(
                IconTint.PRIMARY,
                itemView.getContext(),
                2131166050
            )
        )
        itemView.findViewById<ImageView>(2131362900)!!.setImageDrawable(
            android.support.v4.media.session.a_2.O(
                IconTint.SECONDARY,
                itemView.getContext(),
                2131166050
            )
        )
        this.primaryButton = TextViewWidget(
            itemView,
            2131362905,
            0
        )
        this.tertiaryButton = TextViewWidget(
            itemView,
            2131362897,
            0
        )
        this.trailingLabel = TextViewWidget(
            itemView,
            2131362903,
            0
        )
        this.itemBinding = ItemBinding(itemView, 1)
        val buttonHolder = IconTextButtonHolder(
            itemView,
            2131362896,
            1
        )
        // The holder's view must be an IconTextButton. Its background is replaced with the rounded
        // one RoundedBackgrounds builds, with null as the second argument.
        val button = buttonHolder.view as IconTextButton
        button.setBackground(
            RoundedBackgrounds.createRoundedBackground(
                button.getContext(),
                null
            )
        )
        this.tapePin = buttonHolder
        this.overlayView = itemView.findViewById(2131362901)!!
        this.fadeAnimator = ValueAnimator.ofFloat(
            0.0f,
            1.0f
        ).apply {
            // The duration in milliseconds comes from an integer resource, so it can differ per
            // resource configuration.
            val dimension = itemView.getResources().getInteger(2131427421)
            this.setDuration(dimension.toLong())
            // Inside apply, this is the animator; the handler gets the outer holder.
            this.addUpdateListener(AnimatorUpdateHandler(this@MapItemViewHolder, 2))
        }
        val mapView: MapView = itemView.findViewById(2131362902)!!
        this.mapPresenter = GoogleMapController(mapView).apply {
            // The action is stored on the controller, not run now, and it receives this holder.
            this.postReadyAction = AnimatorToggleAction(
                this@MapItemViewHolder,
                0
            )
        }
    }
}
