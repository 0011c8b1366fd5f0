/*
 * Marker interface grouping styled menu entries under MenuEntry.
 */
package app.menu;

public interface StyledMenuEntry extends MenuEntry {
}
