package app.state;

/**
 * Receives checked, enabled and expanded changes for one item.
 */
public interface ItemStateListener {
    void setChecked(boolean value, Object item);

    void setEnabled(boolean value, Object item);

    void setExpanded(boolean value, Object item);

    /** Items were inserted at range; told as checked, the form the list screens read inserts in. */
    default void notifyInserted(boolean value, sectionlist.IndexRange range) {
        setChecked(value, range);
    }

    /** Items in range changed; told as expanded, the form the list screens read changes in. */
    default void notifyChanged(boolean value, sectionlist.IndexRange range) {
        setExpanded(value, range);
    }

    /** Items in range were removed; told as enabled, the form the list screens read removals in. */
    default void notifyRemoved(boolean value, sectionlist.IndexRange range) {
        setEnabled(value, range);
    }
}
