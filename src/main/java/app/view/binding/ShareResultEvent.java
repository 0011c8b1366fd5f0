package app.view.binding;

import sectionlist.ChangeSink;

/**
 * Marker type for list holders; ListHelperAdapter reads each holder as a ChangeSink.
 */
public interface ShareResultEvent extends ChangeSink {
}
