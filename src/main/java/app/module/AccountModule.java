package app.module;

import sectionlist.ChangeSink;

/**
 * Marker type for account change sinks.
 */
public interface AccountModule extends ChangeSink {
}
