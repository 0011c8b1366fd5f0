package app.menu;

/**
 * A menu row with a detail text at its end, such as a balance.
 */
public final class DetailMenuItem extends MenuItemModel {
    public final String detail;

    public DetailMenuItem(String iconName, boolean showIndicator, String title, boolean pinned, String detail) {
        super(iconName, showIndicator, title, pinned);
        this.detail = detail;
    }
}
