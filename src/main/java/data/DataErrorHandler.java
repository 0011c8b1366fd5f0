package data;

/**
 * Handles a data-layer failure; the result stands in for the value that failed to load.
 */
public interface DataErrorHandler {
    Object handleError(DataException error);
}
