package bindings;

/**
 * A value the presenter hands to its view element: the element keeps it and shows it on the view
 * it is attached to (the order screen's texts and marker state).
 */
public interface ValueProperty {
    void setValue(Object value);
}
