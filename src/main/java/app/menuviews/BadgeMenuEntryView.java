package app.menuviews;

import android.view.View;

import app.menu.BadgeMenuEntry;
import app.widget.TextWidget;

import com.lanviren.taxi.passenger.R;

/**
 * A menu row with a badge text beside its title.
 */
public final class BadgeMenuEntryView extends MenuEntryView implements BadgeMenuEntry {
    public final TextWidget badgeView;

    public BadgeMenuEntryView(View itemView) {
        super(itemView);
        this.badgeView = new TextWidget(itemView, R.id.menu_item_badge);
    }
}
