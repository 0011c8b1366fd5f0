/*
 * A header title widget that keeps its underscore decoration in step with its own visibility.
 */
package app.transactiondetails

import android.view.View
import app.widget.TextViewWidget
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity

class TransactionDetailsHeaderView(
    private val activity: TransactionDetailsActivity
) : TextViewWidget(activity, R.id.header_title) {

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        // The !! throws if the layout lacks header_underscores, and GONE means the hidden row
        // takes no space.
        activity.findViewById<View>(R.id.header_underscores)!!.visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
