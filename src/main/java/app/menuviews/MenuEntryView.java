package app.menuviews;

import android.view.View;

import app.menu.MenuEntry;
import app.widget.ImageDataWidget;
import app.widget.TextWidget;
import app.widget.ViewWidget;

import com.lanviren.taxi.passenger.R;

/**
 * A side menu row: its icon, its new-content indicator and its title; the row kinds add their
 * extra text.
 */
public class MenuEntryView implements MenuEntry {
    public final View itemView;
    public final ImageDataWidget icon;
    public final ViewWidget indicator;
    public final TextWidget titleView;

    public MenuEntryView(View itemView) {
        this.itemView = itemView;
        this.icon = new ImageDataWidget(itemView, R.id.menu_item_icon);
        this.indicator = new ViewWidget(itemView, R.id.menu_item_indicator);
        this.titleView = new TextWidget(itemView, R.id.menu_item_title);
    }
}
