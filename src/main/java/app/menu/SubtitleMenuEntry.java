package app.menu;

/**
 * Menu entry kind for subtitle rows.
 */
public interface SubtitleMenuEntry extends MenuEntry {
}
