package app.screen.bindings;

/**
 * A filter over a collection that a task clears back to its starting state.
 */
public interface CollectionFilter {
    void reset();
}
