/*
 * Declares a callback taking one Diffable with a ListGroup.
 */
package sectionlist;

public interface SectionVisitor {
    void visit(Diffable item, ListGroup listGroup);
}
