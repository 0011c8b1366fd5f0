package app.fare;

import sectionlist.ChangeSink;

/**
 * A row view of the fare list.
 */
public interface FareView extends ChangeSink {
}
