/*
 * RecyclerView holder whose image widget sits on the primary view and whose text widgets sit on
 * the secondary and badge views, all looked up once per holder.
 */
package app.view.binding

import app.widget.TextViewWidget
import app.widget.ImageDataWidget
import app.module.AccountModule
import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder

class TripItemViewHolder(itemView: View) : RecyclerViewHolder(itemView), AccountModule {
    val primaryView = ImageDataWidget(itemView, R.id.primary_view, 0)
    val secondaryView = TextViewWidget(itemView, R.id.secondary_view, 0)
    val tertiaryView = TextViewWidget(itemView, R.id.badge_view, 0)
}
