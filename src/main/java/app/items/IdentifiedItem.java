package app.items;

/**
 * A list item with a stable id; items that compare equal otherwise are ordered by it.
 */
public interface IdentifiedItem {
    long getId();
}
