package events;

/**
 * Emitted when a list should be loaded again; it carries no data.
 */
public final class RefreshSignal {
}
