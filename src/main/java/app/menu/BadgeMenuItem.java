package app.menu;

/**
 * A menu row with a badge text beside its title.
 */
public final class BadgeMenuItem extends MenuItemModel {
    public final String badge;

    public BadgeMenuItem(String iconName, boolean showIndicator, String title, boolean pinned, String badge) {
        super(iconName, showIndicator, title, pinned);
        this.badge = badge;
    }
}
