package app.state;

/**
 * Receives checked, enabled and expanded changes for one item.
 */
public interface ItemStateListener {
    void setChecked(boolean value, Object item);

    void setEnabled(boolean value, Object item);

    void setExpanded(boolean value, Object item);
}
