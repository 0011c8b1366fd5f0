/*
 * Builds one of two bindings for FeedbackTopicsActivity on each invoke, chosen by kind: 0 gives a
 * text widget over the navigation bar title, and any other value gives a list configuration for
 * the items list. Its rows come from the topic item layout, are wrapped by the shared
 * ViewHolderCreator and are separated by a horizontal divider decoration.
 */
package app.view.binding

import app.widget.TextViewWidget
import app.lists.ListAdapterConfig
import app.holders.LayoutViewHolderFactory
import ui.decoration.HorizontalDividerDecoration
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.android.presentation.view.FeedbackTopicsActivity

class ActivityKindProvider(
    private val activity: FeedbackTopicsActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val activity = this.activity
        return when (this.kind) {
            0 -> TextViewWidget(activity, R.id.navigation_bar_title)
            else -> ListAdapterConfig(
                activity,
                R.id.items_list,
                LayoutViewHolderFactory(
                    R.layout.activity_topic_item,
                    1,
                    ViewHolderCreator.instance
                ),
                null,
                false,
                HorizontalDividerDecoration(
                    activity,
                    null
                )
            )
        }
    }
}
