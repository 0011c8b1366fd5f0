package app.views;

import app.profilemenu.ProfileMenuView;

/**
 * A profile menu row: its icon and title.
 */
public final class ProfileMenuRowView implements ProfileMenuView {
    public final RowField icon;
    public final RowField title;

    public ProfileMenuRowView(RowField icon, RowField title) {
        this.icon = icon;
        this.title = title;
    }
}
