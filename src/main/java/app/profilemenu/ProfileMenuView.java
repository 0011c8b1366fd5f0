package app.profilemenu;

import sectionlist.ChangeSink;

/**
 * A row view of the profile menu list.
 */
public interface ProfileMenuView extends ChangeSink {
}
