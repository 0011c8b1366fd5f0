/*
 * Declares nothing beyond ListGroup; it gives sections a package-local type.
 */
package app.feed;

import sectionlist.ListGroup;

public interface ListSection extends ListGroup {



}
