package app.menu;

/**
 * A side menu row's content: its icon's name, whether its new-content indicator shows, its title,
 * and whether it is pinned to the menu's lower list. The row kinds add their extra text.
 */
public abstract class MenuItemModel {
    public final String iconName;
    public final boolean showIndicator;
    public final String title;
    public final boolean pinned;

    public MenuItemModel(String iconName, boolean showIndicator, String title, boolean pinned) {
        this.iconName = iconName;
        this.showIndicator = showIndicator;
        this.title = title;
        this.pinned = pinned;
    }
}
