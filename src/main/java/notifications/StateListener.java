/*
 * Marker interface that extends ChangeSink without adding members.
 */
package notifications;

import sectionlist.ChangeSink;

public interface StateListener extends ChangeSink {
}
