package app.presentation;

import sectionlist.ChangeSink;

/**
 * A list row that a document item can be bound to.
 */
public interface ItemBindable extends ChangeSink {
}
