package app.menuviews;

import android.view.View;

import app.menu.SubtitleMenuEntry;

import com.lanviren.taxi.passenger.R;

/**
 * A menu row with a subtitle under its title.
 */
public final class SubtitleMenuEntryView extends MenuEntryView implements SubtitleMenuEntry {
    public final SubtitleTextView subtitleView;

    public SubtitleMenuEntryView(View itemView) {
        super(itemView);
        this.subtitleView = new SubtitleTextView(itemView, R.id.menu_item_subtitle);
    }
}
