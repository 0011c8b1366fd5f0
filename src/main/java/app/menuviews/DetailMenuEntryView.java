package app.menuviews;

import android.view.View;

import app.menu.DetailMenuEntry;

import com.lanviren.taxi.passenger.R;

/**
 * A menu row with a detail text at its end.
 */
public final class DetailMenuEntryView extends MenuEntryView implements DetailMenuEntry {
    public final DetailTextView detailView;

    public DetailMenuEntryView(View itemView) {
        super(itemView);
        this.detailView = new DetailTextView(itemView, R.id.menu_item_detail);
    }
}
