/*
 * Declares a payload plus item and content comparisons between Diffables.
 */
package sectionlist;

public interface Diffable {
    Object getPayload();

    boolean isSameItem(Diffable other);

    boolean isSameContent(Diffable other);
}
