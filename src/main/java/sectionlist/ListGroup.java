package sectionlist;

/**
 * Marks the items of a section list that head or group other rows; such rows are not dragged
 * or swiped.
 */
public interface ListGroup {
}
