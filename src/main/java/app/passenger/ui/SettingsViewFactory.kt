/*
 * Builds the settings screen's views on demand: kind 0 is the settings list, and any other kind is
 * the app-version label.
 */
package app.passenger.ui

import app.holders.LayoutViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import app.widget.TextViewWidget
import ui.decoration.HorizontalDividerDecoration
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.CustomerSettingsActivity

class SettingsViewFactory(
    val activity: CustomerSettingsActivity,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            // Rows go into R.id.settingsRows from generic_label_text_avatar_item via
            // HeaderHolderCreator, so each row is a ThreeViewHolder; a half-gap horizontal divider
            // separates them.
            DocumentsAdapterConfig(
                activity,
                R.id.settingsRows,
                LayoutViewHolderFactory(
                    R.layout.generic_label_text_avatar_item,
                    0,
                    HeaderHolderCreator.creator
                ),
                itemDecoration = HorizontalDividerDecoration(
                    activity,
                    R.dimen.common_half_gap
                )
            )
        }
        else -> TextViewWidget(activity, R.id.labelAppVersion)
    }
}
