/*
 * Marker interface grouping profile menu entries under MenuEntry.
 */
package app.menu;

public interface ProfileMenuEntry extends MenuEntry {
}
