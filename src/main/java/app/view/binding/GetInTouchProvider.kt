/*
 * Builds the bindings of GetInTouchActivity on each invoke, one per kind: 0 and 2 give list
 * configurations for the links and infos lists, while 1 gives a text widget over the address view.
 * Any other value gives the title text widget.
 */
package app.view.binding

import app.widget.TextViewWidget
import app.lists.ListAdapterConfig
import app.holders.LayoutViewHolderFactory
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.android.presentation.view.GetInTouchActivity

class GetInTouchProvider(
    private val activity: GetInTouchActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val activity = this.activity
        return when (this.kind) {
            // Link rows use ItemViewHolderCreator and info rows use PairViewHolderCreator, both as
            // shared instances, and each list passes null where the feedback topics list passes a
            // divider decoration.
            0 -> ListAdapterConfig(
                activity,
                R.id.links,
                LayoutViewHolderFactory(
                    R.layout.linkitem,
                    1,
                    ItemViewHolderCreator.instance
                ),
                null,
                false,
                null
            )
            1 -> TextViewWidget(activity, R.id.address)
            2 -> ListAdapterConfig(
                activity,
                R.id.infos,
                LayoutViewHolderFactory(
                    R.layout.infoitem,
                    1,
                    PairViewHolderCreator.instance
                ),
                null,
                false,
                null
            )
            else -> TextViewWidget(activity, R.id.title)
        }
    }
}
