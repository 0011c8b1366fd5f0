package app.menu;

/**
 * Menu entry kind for detail rows.
 */
public interface DetailMenuEntry extends MenuEntry {
}
