package app.observers;

/**
 * A screen's side menu, opened and closed from the screen's menu button.
 */
public interface SideMenuView {

    /** Closes the menu when it is open, else opens it. */
    void toggleDrawer();
}
