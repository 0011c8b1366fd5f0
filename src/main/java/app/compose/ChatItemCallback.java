/*
 * Change sink type for chat rows, cast to a view holder when binding.
 */
package app.compose;

import sectionlist.ChangeSink;

public interface ChatItemCallback extends ChangeSink {
}
