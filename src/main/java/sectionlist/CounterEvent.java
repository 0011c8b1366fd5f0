package sectionlist;

/**
 * A place in a sectioned list: the section and the position inside it (-1 for none).
 */
public final class CounterEvent {

    public final int section;
    public final int position;

    public CounterEvent(int section, int position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CounterEvent
                && ((CounterEvent) other).section == section
                && ((CounterEvent) other).position == position;
    }

    @Override
    public int hashCode() {
        return section * 31 + position;
    }

    @Override
    public String toString() {
        return "CounterEvent(section=" + section + ", position=" + position + ")";
    }
}
