package app.menu;

/**
 * A menu row with a subtitle under its title.
 */
public final class SubtitleMenuItem extends MenuItemModel {
    public final String subtitle;

    public SubtitleMenuItem(String iconName, boolean showIndicator, String title, boolean pinned, String subtitle) {
        super(iconName, showIndicator, title, pinned);
        this.subtitle = subtitle;
    }
}
