package app.history;

import sectionlist.ChangeSink;

/**
 * A row view of the order history list.
 */
public interface OrderHistoryView extends ChangeSink {
}
