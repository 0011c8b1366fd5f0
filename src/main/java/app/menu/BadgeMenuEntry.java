/*
 * Marker interface grouping badge menu entries under MenuEntry.
 */
package app.menu;

public interface BadgeMenuEntry extends MenuEntry {
}
