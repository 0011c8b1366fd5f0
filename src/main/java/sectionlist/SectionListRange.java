/*
 * Holds four immutable ints: a section, a position within it, a global position and a length.
 * toString prints all four in declared order, and the constructor applies no range checks, so
 * negative or inconsistent values are stored as given.
 */
package sectionlist;

public final class SectionListRange {
    public final int section;

    public final int positionInSection;

    public final int globalPosition;

    public final int length;

    public SectionListRange(
            final int section,
            final int positionInSection,
            final int globalPosition,
            final int length
    ) {
        this.section = section;
        this.positionInSection = positionInSection;
        this.globalPosition = globalPosition;
        this.length = length;
    }

    @Override
    public final String toString() {
        return "SectionListRange{" +
                "section=" + section +
                ", positionInSection=" + positionInSection +
                ", globalPosition=" + globalPosition +
                ", length=" + length +
                '}';
    }
}
