/*
 * Wraps a view group and binds its btn_fares_activity_close button as a TextValueView.
 */
package app.passenger.ui

import android.view.ViewGroup
import app.widget.TextValueView
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

class ContainerViewHolder(view: ViewGroup) : ViewField(view) {
    val buttonView = TextValueView(view,R.id.btn_fares_activity_close, 0)
}
