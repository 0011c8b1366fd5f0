package app.presentation;

/**
 * A row that shows an item with a button (image documents).
 */
public interface ButtonItemBindable extends ItemBindable {
}
