package app.presentation;

/**
 * A list row that a document item can be bound to.
 */
public interface ItemBindable {
}
